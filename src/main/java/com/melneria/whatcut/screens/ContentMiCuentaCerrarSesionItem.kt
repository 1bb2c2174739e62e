/*
 * Turns the log-out button into a callable list item: invoking it inside a lazy list item composes
 * botonCerrarSesion with the context and NavController captured at construction.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class ContentMiCuentaCerrarSesionItem(
    private val context: android.content.Context,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        botonCerrarSesion(
            context = context,
            navController = navController
        )
    }
}
