package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController

internal class ContentMiCuentaCerrarSesionItem(
    private val context: android.content.Context,
    private val navController: NavController
) : (LazyItemScope, androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int,
    ) {
        // No state is captured here, so the change flags are always the fixed 72 (0x48), whatever
        // the caller's flags are.
        botonCerrarSesion(
            context = context,
            navController = navController,
            `$composer` = `$composer`,
            `$changed` = 72
        )
    }
}
