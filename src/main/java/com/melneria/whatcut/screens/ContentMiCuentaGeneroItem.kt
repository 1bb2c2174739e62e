package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaGeneroItem(
    private val generoState: MutableState<String>,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // Moves bits 25–27 of dirty down to bits 1–3: dirty = 0x06000000 yields 0x6 for the gender
        // field.
        generoMicuenta(
            genero = generoState,
            `$composer` = `$composer`,
            // change flags of the captured state, taken from the caller's flags
            `$changed` = dirty shr 24 and 0xe
        )
    }
}
