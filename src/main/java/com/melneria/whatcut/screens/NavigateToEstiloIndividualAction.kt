/*
 * Navigates to the estiloindividual route with the email and image name inserted as written, each
 * as its own path segment.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController

class NavigateToEstiloIndividualAction(
    private val navController: NavController,
    private val correo: String,
    private val nombreImagen: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("estiloindividual/${correo}/${nombreImagen}")
    }
}
