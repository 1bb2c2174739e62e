/*
 * Shows the signed-in user's gallery as a three-column grid of image cards, with a looping
 * animation until the data arrives. EditarGaleria reads the user's email from the local
 * DatabaseHelper and passes it to BBDD.obtenerMiGaleria. The callback stores the returned list in
 * shared state and clears the loading flag. That state change swaps the animation for
 * ContentEditarGaleria, which takes the same list state and renders one card per entry.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.ui.theme.raleway

@Composable
fun EditarGaleria(modifier: Modifier = Modifier, navController: NavController, context: Context = LocalContext.current) {

    val db = DatabaseHelper(context)
    val correo = db.obtenerCorreo()

    val bbdd = BBDD(context)

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Starts as true so the animation shows first, and only the gallery callback sets it to false.
    var loading = remember { mutableStateOf(true) }
    // Each entry is a BBDD.Quadruple, and the grid destructures its first three components as
    // image, date and image name.
    val bitmapList = remember { mutableStateOf(listOf<BBDD.Quadruple<Bitmap, String, String, String>>()) }

    // Carga la galería del usuario y oculta la animación de carga al recibirla
    LaunchedEffect(correo) {
        // Keyed on correo, so the request is launched again only if the email changes, and each
        // callback replaces the whole list.
        bbdd.obtenerMiGaleria(correo, context) { receivedBitmaps ->
            bitmapList.value = receivedBitmaps
            // The list is assigned before the flag flips, so the grid already has its data on the
            // first frame it is shown.
            loading.value = false
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { Column { Spacer(modifier.height(24.dp)); TopBar2(context, navController) } },
        bottomBar = { Column { BottomBar(navController = navController) } },
        containerColor = Color.Black,
        content = { innerPadding ->
            if (loading.value) {
                //loadingcircle
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loadingcircle))
                    // With Int.MAX_VALUE iterations the animation keeps looping until loading
                    // turns false and this branch leaves the composition.
                    LottieAnimation(composition, modifier = Modifier.size(220.dp), iterations = Int.MAX_VALUE)
                }
            } else {
                // The Scaffold's inner padding is applied only on this branch, keeping the grid
                // clear of the top and bottom bars.
                Column(modifier = Modifier.padding(innerPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    ContentEditarGaleria(bitmap = bitmap, bitmapList = bitmapList, navController = navController, correo = correo, context = context)
                }
            }
        }
    )
}

@Composable
fun ContentEditarGaleria(modifier: Modifier = Modifier, navController: NavController, correo: String, context: Context, bitmap: Bitmap?, bitmapList: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>) {
    Column(modifier = modifier.fillMaxSize().padding(8.dp)) {
        Text(modifier = Modifier.fillMaxWidth().padding(8.dp), text = "Editar galería", color = Color.White, fontSize = 31.sp, fontFamily = raleway, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyLarge)
        // weight(1f) gives the grid the height left after the title and the bottom box, so it
        // scrolls inside that area instead of pushing them off screen.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            LazyVerticalGrid(columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.Top,
                horizontalArrangement = Arrangement.Center,
                content = {
                    items(bitmapList.value) { (imagen, fecha, imageName) ->
                        cardImagenGaleria(imagen, fecha, imageName, correo, navController)
                    }
                })
        }
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {

        }
    }
}
