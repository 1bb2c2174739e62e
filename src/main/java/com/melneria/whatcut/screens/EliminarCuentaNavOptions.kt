/*
 * Navigation options used after account deletion: pop the back stack up to the login route, and
 * also remove that login entry itself.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavOptionsBuilder
import com.melneria.whatcut.navigation.AppScreens

internal object EliminarCuentaNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            AppScreens.Login.route,
            EliminarCuentaPopUpToInclusive
        )
    }
}
