/*
 * Builds the home screen of the app: it reads the stored email, starts two database loads keyed on
 * that email and shows a looping Lottie spinner until every loading flag is false. After that it
 * shows a LazyColumn with a greeting, a banner, a face-scan entry, the favourites row and the
 * latest cuts. The lists live in MutableState holders created in Inicio. They are filled by the
 * BitmapListUpdater and UltimosBitmapListUpdater callbacks and passed down as holders, so the item
 * composables read whatever the loads have delivered. CardEstiloUsuario and cardUltimosCortes draw
 * single image cards with a likes count and navigation actions.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.screens.BBDD.Quadruple
import com.melneria.whatcut.screens.BBDD.Quintuple
import com.melneria.whatcut.ui.theme.WhatCutTheme
import com.melneria.whatcut.ui.theme.raleway
import androidx.navigation.NavController

/**
 * Screen entry point. It owns the list holders and loading flags, so recomposition keeps them, and
 * it only switches from the spinner to the content once all three flags are false.
 */
@Composable
fun Inicio(modifier: Modifier=Modifier, navController: NavController, context: Context= LocalContext.current) {

    // The email read here is the key of both LaunchedEffects below, so every query on this screen
    // is scoped to the stored account.
    val prefs = DatabaseHelper(context)
    val email = prefs.obtenerCorreo()
    // The favourites list is shared by EmptyStateButton and BitmapRowItem. It is filled through the
    // callback built by BitmapListUpdater, which also receives loadingFavoritos.
    var bitmapList = remember { mutableStateOf<List<Quintuple<Bitmap, String, String, String, String>>>(emptyList()) }
    // BBDD is created on each composition, but it is only used inside the effects, which run when
    // email changes and not on every recomposition.
    val bbdd = BBDD(context)
    // All three flags start true, so the first frame always shows the spinner. This flag is handed
    // only to TopBar as a holder; the other two go to the updater callbacks.
    val loading = remember { mutableStateOf(true) }
    val loadingUltimos= remember { mutableStateOf(true) }
    val loadingFavoritos= remember { mutableStateOf(true) }

    // Keyed on email: the query runs once when the screen enters composition. If email changes,
    // the running coroutine is cancelled and the query is relaunched; an ordinary recomposition
    // does not refire it.
    LaunchedEffect(email) {
        bbdd.obtenercortesFavoritos(email, context, BitmapListUpdater(bitmapList,loadingFavoritos))
    }

    // This holder feeds the latest cuts only. It is filled through UltimosBitmapListUpdater together with
    // loadingUltimos.
    var bitmapListUltimos = remember { mutableStateOf<List<Quadruple<Bitmap, String, String, String>>>(emptyList()) }


    // Separate effect with the same key, so the gallery query runs independently of the favourites
    // query, and loadingUltimos is cleared only by its own callback.
    LaunchedEffect(email) {
        bbdd.obtenerMiGaleria(email, context, UltimosBitmapListUpdater(bitmapListUltimos,loadingUltimos))
    }


    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { Column(){
            // Gives a 24dp gap above the top bar.
            Spacer(modifier.height(24.dp))
            TopBar(context = context, navController = navController, email = email, loading = loading) } },
        bottomBar = { Column(){
            BottomBar(navController = navController) } },
        containerColor = Color.Black,
    ) { innerPadding ->

        if(loading.value || loadingUltimos.value || loadingFavoritos.value){
            // Shown while any one of loading, loadingUltimos or loadingFavoritos is true. For
            // example, if favourites arrive first, the spinner remains until the gallery callback
            // and the loading holder are also cleared.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // rememberLottieComposition loads the raw resource asynchronously; until it has
                // loaded, composition is null and LottieAnimation draws nothing in the 220dp box.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loadingcircle))
                LottieAnimation(composition = composition, modifier = Modifier.size(220.dp), iterations = LottieConstants.IterateForever)
            }
        }else {


            // innerPadding from the Scaffold keeps the list clear of the top and bottom bars.
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The holders themselves, not their current values, are passed down, so items such
                // as BitmapRowItem can read and write the same state Inicio owns.
                iniciocontent(navController = navController, email = email, bitmapList = bitmapList, bitmapListUltimos = bitmapListUltimos)

            }
        }
    }
}


/**
 * Lays out the home feed in a LazyColumn whose items read the shared list holders; it is only
 * composed once Inicio has finished loading.
 */
@Composable
fun iniciocontent(context: Context = LocalContext.current,navController: NavController,email: String,
                  state: MutableState<Boolean> = remember { mutableStateOf(true) },
                  bitmapList : MutableState<List<Quintuple<Bitmap, String, String, String, String>>>,
                  bitmapListUltimos: MutableState<List<Quadruple<Bitmap, String, String,String>>>
) {

    // Remembered here so the value survives recomposition of the list. BitmapRowItem gets the holder
    // itself and can write to it.
    var usuario = remember {
        mutableStateOf("")
    }
    var context = LocalContext.current


    // animateContentSize animates any change in the column's measured size, and the 8dp padding
    // applies on every side of the list.
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()
        .padding(8.dp)


    LazyColumn(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        item {
            ItemSaludo(email,navController)

        }

        // The banner and the face-scan entry share one lazy item, so they are composed and
        // scrolled as a single unit.
        item {
            BannerItem(email, navController)
            EscanearRostroItem(navController)
        }

        item {

        }



        // EmptyStateButton returns a function that takes the item scope; it is invoked at once
        // with this item's LazyItemScope.
        item {
            EmptyStateButton(bitmapList,navController)(this)
        }
        item {
            // Same pattern as above. BitmapRowItem also receives the usuario holder remembered in
            // this function.
            BitmapRowItem(usuario, bitmapList,navController, email)(this)
        }

        item {

        }

        item {
            UltimosCortesItem(bitmapListUltimos, navController,email)
        }

        item {

        }

    }

}




/**
 * Greeting at the top of the home screen.
 */
@Composable
fun ItemSaludo(email: String, navController: NavController) {
    Text(
        text = "¡Hola!",
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        color = Color.White,
        fontSize = 31.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = raleway,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Hosts a classic Android View inside Compose; AndroidView runs AdBannerFactory when it first
 * enters composition to create that view.
 */
@Composable
fun AdIncio(modifier: Modifier= Modifier) {
    AndroidView(modifier = modifier, factory = AdBannerFactory)
}

/**
 * Full-width button that navigates to the FaceDetector route.
 */
@Composable
fun BottonEscanearRostro(navController: NavController){
    // Padding is applied after width and height, so it falls inside the fixed size: 486 by 112 dp
    // minus 16dp per side leaves a 454 by 80 dp button surface.
    Button(onClick = {

        navController.navigate(AppScreens.FaceDetector.route)

    },
        modifier = Modifier
            .width(486.dp)
            .height(112.dp)
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(color = 0xFFD9D9D9), contentColor = Color.Black)

    ){
        // The label is drawn by FaceDetectorLabels with this button's RowScope.
        FaceDetectorLabels.escanearRostroContent(this)
        }
}


/**
 * Card for one shared style. The image area is sized by modifier2 and has a favourite toggle in
 * its top-right corner. Below it are the truncated user name, which opens that user's profile, the
 * likes count, and an outlined button that opens the single-style view for nombreImagen.
 */
@Composable
fun CardEstiloUsuario(
    navController: NavController,
    user: String,
    email: String,
    bitmap: Bitmap,
    modifier: Modifier,
    modifier2: Modifier,
    correouser: String,
    nombreImagen: String,
    inicio: Boolean,
    likes: String,
) {
    val context = LocalContext.current
    // bbdd is used both by the toggle action and by the icon content. The icono state below is
    // remembered without a key, so a later change of inicio in the same card slot does not reset
    // it.
    val bbdd = BBDD(context)

    // Estado inicial para el ícono según el estado "inicio"
    val icono = remember { mutableStateOf(if (inicio) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder) }


    // A 1dp grey outline on a black container separates the card from the black Scaffold
    // background.
    val border = BorderStroke(1.dp, Color(0xFF464646))

    val cardColors = CardDefaults.cardColors(
        containerColor = Color(0xFF000000)
    )

    // The card's size comes entirely from the caller's modifier; modifier2 then sizes only the
    // image box inside it.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = cardColors,
        border = border
    ) {
        // Caja superior que contiene la imagen y el ícono
        Box(
            modifier = modifier2, // Esto define el tamaño y la disposición de la imagen
            contentAlignment = Alignment.Center
        ) {
            // Imagen que llena completamente el espacio de la caja
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Ejemplo de usuario",
                modifier = Modifier.fillMaxSize(), // Se ajusta también al modifier2
                contentScale = ContentScale.Crop
            )
            // Ícono en la esquina superior derecha
            IconButton(
                onClick = FavoriteToggle(bbdd, correouser, email, context, nombreImagen, navController),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(58.dp)
            ) {
                // Receives the icono state, which the favourite check updates.
                CardEstiloIconContent(bbdd, nombreImagen, email, context, icono)
            }
        }

        // Sección inferior con el usuario y likes
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            // SpaceBetween pushes the user name to the start and the likes group to the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Names longer than 10 characters are cut to their first 10 plus an ellipsis:
                // "barberoMadrid" becomes "@barberoMad...". A name of exactly 10 characters is
                // shown whole. A tap runs the action returned by NavigateToPerfil for correouser.
                Text(
                    text = "@" + if (user.length > 10) "${user.take(10)}..." else user,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable { NavigateToPerfil(navController, correouser).invoke() },
                    color = Color(0xFFD7D7D7),
                    fontSize = 15.sp,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Start
                )

                Modifier.weight(1f)

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This heart is always filled, whatever the viewer's own favourite state; that
                    // state is shown only by icono in the image corner.
                    Icon(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = "",
                        modifier = Modifier
                            .size(21.dp),
                        tint = Color.White,
                    )

                    // likes arrives as a ready-made string and is shown unchanged.
                    Text(
                        text = likes,
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        style = MaterialTheme.typography.bodyLarge,
                        fontFamily = raleway,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // The weighted Spacer takes whatever height the Column has left, so the outlined
            // button sits at the bottom when the card is taller than its content.
            Spacer(Modifier.weight(1f))

            // Botón inferior de la tarjeta
            OutlinedButton(
                onClick = NavigateToEstiloIndividualAction(navController, correouser, nombreImagen),
                modifier = Modifier
                    .width(186.dp)
                    .height(42.dp)
                    .padding(4.dp),
                border = BorderStroke(1.5.dp, Color(0xFF464646)),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color(0x00000000)
                )
            ) {

            }
        }
    }
}





/**
 * Square thumbnail for one of the user's recent cuts, with the likes count over the image and the
 * date centred beneath it.
 */
@Composable
fun cardUltimosCortes(imagen: Bitmap, fecha: String, imageName: String, email: String, navController: NavController, likes: String) {
    val context = LocalContext.current
    val bbdd= BBDD(context)
    // The Column stacks the card and the date and centres both horizontally.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
    // The 6dp padding sits inside the 130dp size, so the visible card is 118dp square.
    Card(
        modifier = Modifier
            .size(130.dp)
            .padding(6.dp),
        shape = RoundedCornerShape(16.dp)
    ) {
        // Caja que contiene la imagen y el Row con los likes
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart // La imagen comienza desde el principio
        ) {
            // Imagen que ocupa todo el espacio de la tarjeta
            Image(
                bitmap = imagen.asImageBitmap(),
                contentDescription = "Ejemplo de usuario",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Row con los likes sobre la imagen, alineado a la derecha
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp), // Padding con respecto al borde de la tarjeta
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // The count comes before the icon in an End-arranged row, so the heart sits at the
                // far right edge, 8dp in from the card border.
                Text(
                    text = likes,
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    fontFamily = raleway,
                    textAlign = TextAlign.Center
                )
                // The 2dp start padding lies inside the 18dp size, so the heart is drawn at 16dp.
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .padding(start = 2.dp),
                    tint = Color.White,
                )
            }
            }


        }
        // The date text is a sibling of the Card, so it sits below the thumbnail rather than over
        // the image.
        Text(text = fecha, color = Color.White,fontSize = 16.sp, modifier = Modifier.padding(8.dp), fontWeight = FontWeight.Bold, fontFamily = raleway, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)

    }
}



@Preview
@Composable
fun InicioPrev() {

    WhatCutTheme {

    }
}
