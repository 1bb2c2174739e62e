package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

/**
 * Screen with a search bar, a loading animation and a grid of styles. It loads every gallery for
 * the stored email.
 */
@Composable
fun feed(modifier: Modifier = Modifier, navController: NavController,context: Context = LocalContext.current){
    val email = DatabaseHelper(context).obtenerCorreo()
    val db = BBDD(context)

    // Estado para almacenar el bitmap recibido
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    var isLoading by remember { mutableStateOf(true) }

    // Shared state. The initial load and the search field both write here, and Contentfeed reads
    // it, so a search redraws the grid without reloading the screen.
    val bitmapList = remember { mutableStateOf<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>(emptyList()) }
    val usuario = remember { mutableStateOf("") }

    // Cargamos las galerías cuando cambia el email
    LaunchedEffect(email) {
        // The callback replaces the whole list, unless a search was typed meanwhile. This is the
        // only place that clears isLoading, so search results never change the loading state.
        db.obtenerTodasGalerias(email, context) { receivedBitmaps ->
            if (usuario.value.isEmpty()) bitmapList.value = receivedBitmaps // Actualizamos la lista de bitmaps
            isLoading = false
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { Column { Spacer(modifier = Modifier.height(24.dp))
            TopAppBar(
            title = {
                botonAtras(navController)

            },
            actions = {
                buscador(usuario, context, bitmapList, db,email)

            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        ) }

         },
        bottomBar = { Column {
            BottomBar(navController = navController)


        } },
        containerColor = Color.Black // Fondo negro
    ) { innerPadding ->
        // Mostrar el indicador de carga si está cargando
        if (isLoading) {
            // innerPadding is not applied while loading, so the animation is centered on the full
            // screen and not on the area between the bars.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The composition is null until the raw resource has been parsed. LottieAnimation
                // draws nothing until then.
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loadingcircle)).value

                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .size(220.dp), // ajustá el tamaño según la animación
                    iterations = LottieConstants.IterateForever // para que sea en bucle
                )
            }
        } else {
            // Resto del contenido (los estilos o lo que quieras mostrar una vez cargado)
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Contentfeed(
                    navController = navController,
                    email = email,
                    context = context,
                    bitmap = bitmap,
                    bitmapList = bitmapList
                )
            }
        }
    }
}

@Composable
fun Contentfeed(modifier: Modifier = Modifier, navController: NavController, email: String, context: Context,bitmap: Bitmap?, bitmapList: MutableState<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .animateContentSize(), // 🔥 Animación cuando cambia el tamaño
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Biblioteca de cortes", modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            color = Color.White,
            fontSize = 31.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )



        // Two fixed columns. Each card has a fixed 128 dp width, and the spacing centers the pair
        // in the row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(
                16.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalArrangement = Arrangement.spacedBy(
                16.dp,
                alignment = Alignment.CenterHorizontally
            )
        ) {
            val items = bitmapList.value
            // Items are looked up by index in the list read above. Replacing bitmapList.value
            // recomposes the grid with the new size.
            items(items.size) { index ->
                val (bitmap, user, nombreImagen, correouser, likes) = items[index]
                // correouser (the author's e-mail) and likes (the favourite count) are passed by
                // position, so they must stay in the same places as the matching CardEstiloUsuario
                // parameters, even next to the named arguments.
                CardEstiloUsuario(
                    navController,
                    user,
                    email = email,
                    bitmap = bitmap,
                    modifier = Modifier
                        .height(229.dp)
                        .width(128.dp),
                    modifier2 = Modifier
                        .fillMaxWidth()
                        .height(144.dp),
                    correouser,
                    nombreImagen = nombreImagen,
                    inicio = false,
                    likes
                )


            }
        }
    }
}


@Composable
fun AdFeed(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AdView(context).apply {
                // Con el tamaño de banner disponible, podés aprovechar todo el ancho disponible
                val adWidth = 152
                // Inline adaptive banner 152 dp wide with a maximum height of 249 dp. The ad can
                // use any height up to that limit.
                adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 249)
                adUnitId = "YOUR_AD_UNIT_ID"
                // The request is issued once, when the factory creates the view. Recomposition
                // does not load a new ad.
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}

@Composable
fun botonAtras(navController: NavController) {
    // navigateUp returns to the previous destination in the back stack and does nothing if there
    // is none.
    IconButton(
        onClick = { navController.navigateUp()  },
        modifier = Modifier.size(58.dp) // tamaño más grande contenedor
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Volver",
            modifier = Modifier
                .size(48.dp)
                 // tamaño más grande del ícono
        )
    }
}

@Composable
fun buscador(usuario: MutableState<String>, context: Context, bitmapList: MutableState<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>,bbdd: BBDD,email: String) {

    // Every keystroke starts a new query through obtenerTodasGalerias, with the text the field
    // shows. Only the answer for the text still in the field overwrites bitmapList, so an older,
    // slower answer does not replace the current one.
    OutlinedTextField(
        value = usuario.value, // Usamos el valor dentro del estado
        onValueChange = { input ->// Convertir a minúsculas al escribir

            usuario.value = input.lowercase() // Actualizar el estado con el texto en minúscula

            // Llamar a la consulta en la base de datos para obtener las galerías del usuario
            val termino = usuario.value
            bbdd.obtenerTodasGalerias(email, context,searchTerm = termino ) { receivedBitmaps ->
                if (usuario.value == termino) bitmapList.value = receivedBitmaps // Actualizar la lista de imágenes
            }


        },

        modifier = Modifier
            .height(55.dp)
            .width(300.dp)
            .padding(end = 4.dp),
        shape = RoundedCornerShape(24.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.White, // Color del borde cuando el campo está enfocado
            unfocusedBorderColor = Color.White // Color del borde cuando el campo NO está enfocado
        ),
        placeholder = { Text("correo", color= Color.LightGray) },
        textStyle = TextStyle(
            color = Color.White,
            fontSize = 21.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        trailingIcon = {

        },
        maxLines = 1,
        singleLine = true // limitar a una sola line
    )
}
