/*
 * Sets the popUpTo option to inclusive, so the target destination is popped too.
 */
package com.melneria.whatcut.screens

import androidx.navigation.PopUpToBuilder

internal object EliminarCuentaPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
