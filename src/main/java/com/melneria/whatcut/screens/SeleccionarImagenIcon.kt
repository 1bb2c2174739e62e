/*
 * Shows the cameraiconperfil drawable, described as "Seleccionar imagen", through the object's
 * invoke operator.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.melneria.whatcut.R

internal object SeleccionarImagenIcon {
    /**
     * It takes no scope argument, so unlike the row helpers it can be placed in any layout.
     */
    @Composable
    operator fun invoke() {
        // fillMaxSize stretches the picture to the parent's bounds, so the parent alone decides
        // how big it appears.
        Image(
            painter = painterResource(id = R.drawable.cameraiconperfil),
            contentDescription = "Seleccionar imagen",
            modifier = Modifier.fillMaxSize()
        )
    }
}
