/*
 * Draws one lazy-grid cell by taking the entry at the given index and passing its bitmap and
 * fourth component, with the navController, to cardUltimosCortesPersona.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class GridItemContent(
    private val items: List<BBDD.Quadruple<Bitmap, String, String, String>>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie within items, because items[index] throws otherwise.
        val (bitmap, fecha, nombreImagen, likes) = items[index]
        // Contenido del elemento en la celda actual
        cardUltimosCortesPersona(
            bitmap,
            navController,
            likes
        )
    }
}
