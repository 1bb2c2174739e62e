/*
 * A close image that callers invoke as CerrarIcon() through its composable invoke operator.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melneria.whatcut.R

internal object CerrarIcon {
    /**
     * Unlike BorrarIcon, this image has a content description that accessibility services can
     * announce.
     */
    @Composable
    operator fun invoke() {
        // No modifier is given, so the image keeps its intrinsic size.
        Image(
            painter = painterResource(R.drawable.closeicon),
            contentDescription = "Cerrar"
        )
    }
}
