package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaUsuarioIgItem(
    private val usuarioIGState: MutableState<String>,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // Moves bits 22–24 of dirty down to bits 1–3: dirty = 0xC00000 yields 0x6 for the
        // Instagram field.
        textfieldIg(
            usuarioIg = usuarioIGState,
            `$composer` = `$composer`,
            // change flags of the captured state, taken from the caller's flags
            `$changed` = dirty shr 21 and 0xe
        )
    }
}
