/*
 * Makes an item-based key function index-based; an index outside items throws.
 */
package com.melneria.whatcut.screens

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
