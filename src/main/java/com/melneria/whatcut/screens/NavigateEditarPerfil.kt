/*
 * Callable object that navigates the given controller to the AppScreens.EditarPerfil route
 * wherever a () -> Unit callback is expected.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens

class NavigateEditarPerfil(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(AppScreens.EditarPerfil.route)
    }
}
