/*
 * A content-type function that returns null whatever item it receives.
 */
package com.melneria.whatcut.screens

object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
