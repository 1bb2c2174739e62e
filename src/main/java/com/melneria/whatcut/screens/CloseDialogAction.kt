/*
 * Closes a dialog by setting the shared cerrar flag to false.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

class CloseDialogAction(private val cerrar: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        cerrar.value = false
    }
}
