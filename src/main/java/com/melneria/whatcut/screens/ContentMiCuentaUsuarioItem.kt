/*
 * Callable list item that composes usuario, passing the usuarioState holder itself rather than a
 * snapshot of its current string value.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaUsuarioItem(
    private val usuarioState: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        usuario(
            usuario = usuarioState
        )
    }
}
