/*
 * Callback that opens a profile screen, with the correouser value as the path segment of its
 * route.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController

internal class NavigateToPerfil(
    private val navController: NavController,
    private val correouser: String
) : () -> Unit {

    override fun invoke() {
        navController.navigate("perfilpersona/${correouser}")
    }
}
