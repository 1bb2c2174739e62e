package com.melneria.whatcut.screens

object NullItemKey : (Any?) -> Nothing? {
    /**
     * Ignores the item and always yields null, whatever its value.
     */
    override fun invoke(item: Any?): Nothing? = null
}
