/*
 * Turns a per-item key function into an index-based one over items.
 */
package com.melneria.whatcut.screens

class ItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key.invoke(items[index])
}
