/*
 * Looks up items[index] and returns contentType for that item; an out-of-range index throws.
 */
package com.melneria.whatcut.screens

class ItemContentTypeByIndex(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
