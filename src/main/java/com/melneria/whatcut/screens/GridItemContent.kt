package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class GridItemContent(
    private val items: List<*>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // An element that is not a Quadruple throws here. Wrong field types only fail where a
        // field is used.
        @Suppress("UNCHECKED_CAST")
        val item = items[index] as BBDD.Quadruple<Bitmap, String, String, String>
        val (bitmap, fecha, nombreImagen, likes) = item
        // Contenido del elemento en la celda actual
        cardUltimosCortesPersona(
            bitmap,
            navController,
            likes
        )
    }
}
