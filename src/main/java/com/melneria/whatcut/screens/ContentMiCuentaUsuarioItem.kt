package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaUsuarioItem(
    private val usuarioState: MutableState<String>,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // Moves bits 13–15 of dirty down to bits 1–3: dirty = 0x6000 yields 0x6 for the username
        // field.
        usuario(
            usuario = usuarioState,
            `$composer` = `$composer`,
            // change flags of the captured state, taken from the caller's flags
            `$changed` = dirty shr 12 and 0xe
        )
    }
}
