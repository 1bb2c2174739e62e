/*
 * Shows another user's profile for a given email: three effects ask BBDD for that user's gallery,
 * latest photo and profile strings, and each answer lands in Compose state created here. A single
 * loading flag picks between a looping Lottie spinner and the profile content. The flag is cleared
 * by whichever of the gallery or latest-photo callbacks fires first, so the content can appear
 * before the other result and then recomposes when it arrives. The state holders themselves, not
 * their values, are passed down to ContentPerfilPersona, so the header and grid read whatever the
 * callbacks write later.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.ui.theme.raleway

/**
 * Profile screen of another user: loads their gallery, latest photo and profile data through [BBDD]
 * and shows a loading animation until the data arrives.
 */
@Composable
fun PerfilPersona(modifier: Modifier=Modifier,navController: NavController,context: Context= LocalContext.current,email: String) {

    // A fresh BBDD is built on every recomposition; each LaunchedEffect below keeps the instance
    // from the composition in which it started.
    val bbdd=BBDD(context)
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Loading state
    var loading = remember { mutableStateOf(true) }
    // Gallery entries are a Bitmap plus three strings; the list starts empty, so the grid shows
    // nothing until obtenerMiGaleria answers.
    val bitmapList = remember { mutableStateOf<List<BBDD.Quadruple<Bitmap, String, String, String>>>(emptyList()) }
    // Keyed on email, so a new email cancels this fetch and starts another; the callback both
    // fills the list and ends the loading view.
    LaunchedEffect (email) {
        bbdd.obtenerMiGaleria(email, context) { imagenes ->
            bitmapList.value = imagenes
            loading.value = false // Set loading to false after getting data
        }
    }
    // Also clears loading, so this result alone is enough to leave the spinner even if the gallery
    // has not arrived yet.
    LaunchedEffect (email){
        bbdd.latestUploadedPhoto(email,context) { bitmapFinal ->
            loading.value = false // Set loading to false after getting data
            bitmap=bitmapFinal
        }
    }
    var usuario= remember { mutableStateOf("") }
    var usuarioIg= remember { mutableStateOf("") }
    // Keyed on Unit, this runs once while the screen stays composed and is not repeated if email
    // changes; the two states are handed to datosperfil, and until then they hold empty strings.
    LaunchedEffect(Unit) {
        BBDD(context).datosperfil(email,context,usuario, usuarioIg)
    }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            if (email!="") { Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
            {
                // The spacer chains onto the caller's modifier, so whatever the caller passed to
                // the screen also applies to this spacer.
                Spacer(modifier.height(24.dp))
                TopBar2(
                    context,
                    navController
                )

            }}
        },
        bottomBar = {
            if (email!=""){
                // Like the top bar, the bottom bar is composed only when email is non-empty.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
                {
                    BottomBar(navController = navController)
                }
            }

        },
        containerColor = Color.Black) {innerPadding->
        if (loading.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The composition loads asynchronously and is null until ready, so the animation
                // draws nothing for the first frames.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        R.raw.loadingcircle
                    )
                )
                LottieAnimation(
                    modifier = Modifier
                        .size(220.dp),
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )
            }
        }
        else {
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // innerPadding is applied only in this branch; the spinner box ignores it and
                // fills the whole screen.
                ContentPerfilPersona(navController=navController,usuario=usuario, correo = email, context =context, bitmap=bitmap, usuarioIg = usuarioIg, bitmaplist = bitmapList)
            }
        }
    }
}

/**
 * Lays out the profile as one scrolling list: a header item built from the photo and the two name
 * states, then a three-column grid of the gallery entries.
 */
@Composable
fun ContentPerfilPersona(modifier: Modifier=Modifier,navController: NavController,usuario: MutableState<String>, correo:String, context: Context, bitmap: Bitmap?, usuarioIg: MutableState<String>, bitmaplist: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>) {
    LazyColumn(modifier= Modifier
        .fillMaxSize()
        .padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top), horizontalAlignment = Alignment.CenterHorizontally)
    {
        item {
            // PerfilHeaderItem returns a function that is invoked at once with this item's scope
            // as its receiver.
            PerfilHeaderItem(context,bitmap,usuario, usuarioIg)(this)
        }
        item {
            // The grid sits inside this scrolling list, so its height is bounded.
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.heightIn(max = 1200.dp), content = QuadrupleGridContent(bitmaplist,navController))
        }
    }
}
/**
 * Draws a 150 by 150 dp circular avatar: the given bitmap cropped to fill the circle, or the
 * bundled default picture when the bitmap is null.
 */
@Composable
fun cardUsuarioperfilpersona(context: Context, bitmap: Bitmap?) {
    Box (modifier=Modifier
        .height(150.dp)
        .width(150.dp),
        Alignment.Center){
        // Crop fills the circle from a photo of any aspect ratio, while the default drawable uses
        // Fit so it is scaled down whole.
        if (bitmap!=null){
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Imagen seleccionada",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )}else
        {
            Image(
                painter = painterResource(id = R.drawable.profiledefault),
                contentDescription = "Ejemplo de usuario",
                modifier = Modifier
                    .fillMaxSize().clip(CircleShape)
                    ,
                contentScale = ContentScale.Fit)
        }

    }

}

/**
 * Draws one gallery card 200 dp tall with the image cropped to fill it and the like count with a
 * white heart laid over its top edge.
 */
@Composable
fun cardUltimosCortesPersona(imagen: Bitmap, navController: NavController, likes:String) {


    val context = LocalContext.current
    val bbdd= BBDD(context)

    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Card(modifier = Modifier
            .height(200.dp)
            .padding(1.dp), shape = RectangleShape)
        {
            // Children of a Box are stacked in order, so the row declared after the image is drawn
            // on top of it.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
                Image(bitmap =imagen.asImageBitmap(), contentDescription = "Ejemplo de usuario", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // End arrangement inside a full-width row pushes the count and heart to the
                // top-right corner.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = likes,
                        modifier = Modifier
                            .padding(start = 2.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = raleway,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The empty content description leaves the heart unlabeled for accessibility
                    // services; the count beside it is ordinary text.
                    Icon(Icons.Filled.Favorite,"",
                        modifier = Modifier
                            .size(18.dp)
                            .padding(start = 2.dp), tint = Color.White)

                }
            }

        }
    }
}
