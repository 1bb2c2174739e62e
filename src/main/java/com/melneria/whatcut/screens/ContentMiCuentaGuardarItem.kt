package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ContentMiCuentaGuardarItem(
    private val usuarioState: MutableState<String>,
    private val emailviejo: String,
    private val usuarioIGState: MutableState<String>,
    private val context: android.content.Context,
    private val navController: NavController,
    private val generoState: MutableState<String>,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // The three states are read for their current values at each composition. dirty shl 3 and
        // 0x70 moves bits 1–3 to bits 4–6: dirty = 0x6 gives 0x30, or 0x9030 with 0x9000.
        botonGuardar(
            campo1 = usuarioState.value,
            campo1_antiguo = emailviejo,
            campo2 = usuarioIGState.value,
            context = context,
            navController = navController,
            campo3 = generoState.value,
            `$composer` = `$composer`,
            // change flags of the old e-mail, taken from the caller's flags
            `$changed` = dirty shl 3 and 0x70 or 0x9000
        )
    }
}
