package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController

internal class ContentMiCuentaEliminarItem(
    private val context: android.content.Context,
    private val emailviejo: String,
    private val navController: NavController,
    private val dirty: Int
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // This uses the same shift as the save button: dirty = 0x6 gives 0x30, which becomes 0x238
        // with 0x208. The old e-mail is passed exactly as captured.
        botonEliminarCuenta(
            context = context,
            emailviejo = emailviejo,
            navController = navController,
            `$composer` = `$composer`,
            // change flags of the old e-mail, taken from the caller's flags
            `$changed` = dirty shl 3 and 0x70 or 0x208
        )
    }
}
