/*
 * Callback that opens the individual style screen, with the correouser and nombreImagen values as
 * two path segments of the route.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController

internal class NavigateToEstilo(
    private val navController: NavController,
    private val correouser: String,
    private val nombreImagen: String
): () -> Unit{
    override fun invoke() {
        navController.navigate("estiloindividual/${correouser}/${nombreImagen}")
    }
}
