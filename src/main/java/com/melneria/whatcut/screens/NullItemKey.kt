/*
 * Ignores its argument and always returns null, whatever the item.
 */
package com.melneria.whatcut.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
