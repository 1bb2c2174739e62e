/*
 * Callable list item that composes textfieldIg, passing the usuarioIGState holder itself rather
 * than a snapshot of its current string value.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaUsuarioIgItem(
    private val usuarioIGState: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        textfieldIg(
            textvalue = usuarioIGState
        )
    }
}
