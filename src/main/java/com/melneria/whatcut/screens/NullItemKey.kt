package com.melneria.whatcut.screens

/**
 * Gives null for every item, so items fall back to position-based keys.
 */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
