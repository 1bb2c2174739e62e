/*
 * Callable save-button item: each invocation composes botonGuardar with the current values of the
 * name, usuarioIG and gender states, plus the fixed emailviejo, context and NavController. Because
 * the values are read during composition, a change to any of those states recomposes this item and
 * passes the new values on.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ContentMiCuentaGuardarItem(
    private val usuarioState: MutableState<String>,
    private val emailviejo: String,
    private val usuarioIGState: MutableState<String>,
    private val context: android.content.Context,
    private val navController: NavController,
    private val generoState: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The three states are read for their current values at each composition.
        botonGuardar(
            name = usuarioState.value,
            email = emailviejo,
            instagram = usuarioIGState.value,
            context = context,
            navController = navController,
            genero = generoState.value
        )
    }
}
