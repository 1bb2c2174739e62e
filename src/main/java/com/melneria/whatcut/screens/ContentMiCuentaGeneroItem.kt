package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaGeneroItem(
    private val generoState: MutableState<String>,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        generoMicuenta(
            genero = generoState
        )
    }
}
