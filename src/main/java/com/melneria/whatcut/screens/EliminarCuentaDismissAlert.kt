/*
 * Dismiss callback that hides the alert by writing false into the shared mostrarAlerta state.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

internal class EliminarCuentaDismissAlert(
    private val mostrarAlerta: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // closes the delete-account dialog
        mostrarAlerta.value = false
    }
}
