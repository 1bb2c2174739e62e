package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

internal class ContentMiCuentaEmailItem(
    private val correoState: MutableState<String>,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // Moves bits 10–12 of dirty down to bits 1–3: dirty = 0xC00 yields 0x6 for the e-mail
        // field.
        textFieldEmail(
            email = correoState,
            `$composer` = `$composer`,
            // change flags of the captured state, taken from the caller's flags
            `$changed` = dirty shr 9 and 0xe
        )
    }
}
