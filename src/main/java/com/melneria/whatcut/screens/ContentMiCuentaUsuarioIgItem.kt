package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaUsuarioIgItem(
    private val usuarioIGState: MutableState<String>,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        textfieldIg(
            textvalue = usuarioIGState
        )
    }
}
