package com.melneria.whatcut.screens

import android.content.Context
import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens

internal class FavoriteToggle(
    private val bbdd: BBDD,
    private val correouser: String,
    private val email: String,
    private val context: Context,
    private val nombreImagen: String,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        bbdd.agregarFavorito(correouser, email, context, nombreImagen) {
            // Re-navigating to the current route (or Inicio if none) redraws the screen once the
            // favorite is saved.
            val currentRoute = navController.currentBackStackEntry?.destination?.route
                ?: AppScreens.Inicio.route
            navController.navigate(currentRoute) {
                // Popping the current entry itself draws the route anew and keeps duplicate copies
                // of it off the stack.
                popUpTo(currentRoute) { inclusive = true }
                launchSingleTop = true
            }
        }
    }
}
