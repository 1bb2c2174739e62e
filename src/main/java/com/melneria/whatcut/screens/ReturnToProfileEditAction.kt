/*
 * Clears isLoading and cerrar, then swaps the current destination for AppScreens.EditarPerfil.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.melneria.whatcut.navigation.AppScreens

class ReturnToProfileEditAction(
    private val isLoading: MutableState<Boolean>,
    private val cerrar: MutableState<Boolean>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        isLoading.value = false
        cerrar.value = false
        // Popping before navigating replaces the top entry, so the back stack does not grow on
        // each run.
        navController.popBackStack()
        navController.navigate(AppScreens.EditarPerfil.route)
    }
}
