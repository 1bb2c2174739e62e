package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * As a (LazyListScope) -> Unit it can be passed directly as a LazyRow content lambda.
 */
class UltimosCortesRow(
    private val bitmapListUltimos: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>,
    private val email: String,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Components bind by position, and all but the first are Strings. The second is the date,
        // the third the image name and the fourth the likes.
        lazyRow.items(bitmapListUltimos.value) { (imageBitmap, fecha, imageName, likes) ->
            cardUltimosCortes(
                imagen = imageBitmap,
                fecha = fecha,
                imageName = imageName,
                email = email,
                navController = navController,
                likes = likes

            )
        }
    }
}
