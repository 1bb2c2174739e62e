/*
 * Callable list item for account deletion: each invocation inside a lazy list item composes
 * botonEliminarCuenta with the captured context, NavController and emailviejo as the account's
 * e-mail.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class ContentMiCuentaEliminarItem(
    private val context: android.content.Context,
    private val emailviejo: String,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The old e-mail is passed exactly as captured.
        botonEliminarCuenta(
            context = context,
            email = emailviejo,
            navController = navController
        )
    }
}
