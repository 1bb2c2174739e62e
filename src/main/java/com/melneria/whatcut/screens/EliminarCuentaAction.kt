/*
 * Account-deletion callback: invoking it asks BBDD to delete the account for the stored e-mail,
 * then navigates to the login route with EliminarCuentaNavOptions.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens

internal class EliminarCuentaAction(
    private val context: android.content.Context,
    private val email: String,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // A new BBDD instance is built on every call.
        BBDD(context).borrarcuenta(
            email = email,
            context = context
        )
        navController.navigate(
            route = AppScreens.Login.route,
            builder = EliminarCuentaNavOptions
        )
    }
}
