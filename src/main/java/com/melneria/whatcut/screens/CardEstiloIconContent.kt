/*
 * Shows a white favorite icon for one image and, on first composition, asks the database whether
 * the image is marked for this email, then switches the shared icon state to filled or outlined.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun CardEstiloIconContent(
    bbdd: BBDD,
    nombreImagen: String,
    email: String,
    context: Context,
    icono: MutableState<ImageVector>
) {
    // Keyed on Unit, so the check runs once each time this enters composition, not on
    // recomposition or when nombreImagen or email change.
    LaunchedEffect(Unit) {
        bbdd.comprobarFavorito(nombreImagen, email, context) { esFavorito ->
            icono.value =
                if (esFavorito) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
        }
    }

    // Reads icono, so it redraws when the callback writes it; until then it shows whatever the
    // caller placed there.
    Icon(
        imageVector = icono.value,
        contentDescription = "",
        modifier = Modifier.size(34.dp),
        tint = Color.White
    )
}
