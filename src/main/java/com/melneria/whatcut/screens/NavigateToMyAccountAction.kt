/*
 * Each time it is invoked, navigates the given NavController to the AppScreens.MiCuenta route.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController

import com.melneria.whatcut.navigation.AppScreens

class NavigateToMyAccountAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(AppScreens.MiCuenta.route)
    }
}
