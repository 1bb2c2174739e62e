/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package com.melneria.whatcut.screens

class ItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
