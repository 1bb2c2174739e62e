package com.melneria.whatcut.screens

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * Horizontal, centred strip of user cards, one per entry in bitmapList.
 */
class BitmapRowItem(
    private val usuario: MutableState<String>,
    private val bitmapList: MutableState<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>,
    private val navController: NavController,
    private val email: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                8.dp,
                Alignment.CenterHorizontally
            )  // Centrando la fila
        ) {
            // Runs when the row's item list is built or rebuilt, not once per card.
            Log.d("usuario", usuario.value)

            // Destructuring is by position: image, user, correouser, nombreImagen, likes. All but
            // the first are Strings, so reordering the Quintuple would silently swap arguments.
            // Each card is 208×289 dp, and its image fills the 208 dp width at 208 dp tall,
            // leaving 81 dp below.
            items(bitmapList.value) { (imageBitmap, user, correouser, nombreImagen, likes) ->
                CardEstiloUsuario(
                    navController,
                    user,
                    email,
                    imageBitmap,
                    Modifier
                        .height(289.dp)
                        .width(208.dp),
                    Modifier
                        .fillMaxWidth()  // La imagen llenará todo el ancho disponible
                        .height(208.dp),
                    correouser,
                    nombreImagen,
                    true,
                    likes
                )
            }
        }
    }
}
