/*
 * A no-argument callback that resets the shared no-face flag to false.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

class NoFaceDismissAction(
    private val caranodetectada: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        caranodetectada.value = false
    }
}
