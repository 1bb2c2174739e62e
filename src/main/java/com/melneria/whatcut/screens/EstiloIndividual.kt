/*
 * Shows one style image and everything around it: a loading animation until the image, its owner's
 * name, Instagram handle and image id arrive, then the image in the top half and, below it, the
 * owner row, a favourite button, the comment list and a comment box. EstiloIndividual holds the
 * loaded state and starts the database calls in effects. contentEstiloIndividual draws that state
 * and handles favouriting and posting. comentarioItem draws one comment and asks for confirmation
 * before deleting it. The order of loading matters: the style lookup supplies the image id, and
 * only a non-zero id starts the comment fetch. Two addresses are in play: email names the owner of
 * the style, and emailmarcador names the account that favourites and writes comments.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway

/**
 * Screen entry point. Every value it loads lives in remembered state holders, so data filled in by
 * callbacks survives recomposition. All of these holders are handed down to
 * contentEstiloIndividual once loading ends.
 */
@Composable
fun EstiloIndividual(modifier: Modifier = Modifier, navController: NavController, context: Context, nombreImagen: String, email: String) {
    // Owner's profile picture. It stays null until latestUploadedPhoto answers, and while it is
    // null the owner row shows a default drawable instead.
    val fotoperfil = remember { mutableStateOf<Bitmap?>(null) }
    // Address of the account that checks and adds favourites and whose name becomes the comment
    // author. This is distinct from email, which names the owner of the style.
    val emailmarcador = DatabaseHelper(context).obtenerCorreo()
    val comentarios: MutableState<List<BBDD.Comentario>> = remember { mutableStateOf(emptyList()) }
    // A new BBDD is built on each recomposition. Nothing is lost by this because the results go
    // into the remembered holders above, not into this object.
    val basedatos = BBDD(context)
    val cargando = remember { mutableStateOf(true) }
    val nombre = remember { mutableStateOf("") }
    val nombremarcador = remember { mutableStateOf("") }
    val listacomentarios = remember { mutableStateOf<List<BBDD.Comentario>>(emptyList()) }
    val ig = remember { mutableStateOf("") }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Zero means "no image id yet". The comment effect below tests for that value before fetching
    // anything.
    val id = remember {
        mutableStateOf(0)
    }





    // Keyed on email, so the style lookup and the profile-photo lookup run again only if a
    // different owner address is passed in.
    LaunchedEffect(key1 = email) {

        // A single callback fills the image, owner name, Instagram handle and id, and it also ends
        // loading. The screen therefore switches from the animation to the content as soon as this
        // answer arrives.
        basedatos.obtenerEstiloIndividual(email, context, nombreImagen) { imagen, nombreUsuario, usuarioIG, idImagen ->
            bitmap.value = imagen
            nombre.value = nombreUsuario
            ig.value = usuarioIG
            cargando.value = false
            id.value = idImagen
        }

        // This lookup is independent of the style lookup, so the profile photo may arrive before
        // or after the content is shown.
        basedatos.latestUploadedPhoto(email, context) { imagen ->
            fotoperfil.value = imagen
        }

    }


    // Keyed on id.value, so this effect runs again when the style lookup changes the id from 0 to
    // the real id. For example, if the id becomes 42, the effect restarts and the comments for
    // image 42 are fetched.
    LaunchedEffect(id.value) {
        // Skips the first run, when id is still 0, so comments are never requested for a
        // nonexistent image.
        if(id.value !=0){
            Log.d("IdImagen", id.value.toString())
            basedatos.obtenerComentarios(id.value, context) { comentariosRecibidos ->
                listacomentarios.value = comentariosRecibidos
            }
        }

    }

    // Runs on every composition of this screen and only logs the current comment list; it does not
    // affect what is drawn.
    if (listacomentarios.value.isNotEmpty()) {
        // La lista de comentarios tiene elementos
        // Puedes acceder a los elementos individuales de la lista
        Log.d("Comentarios", "${listacomentarios.value[0]} ${id.value}")
        for (i in listacomentarios.value) {
            Log.d("Comentarios", "${i}")
        }

    } else {
        // La lista de comentarios está vacía
        Log.d("Comentarios", "La lista de comentarios está vacía")
    }





    // Runs once when the screen enters composition. It loads the viewing account's name into
    // nombremarcador, which comentar later sends as the author of each new comment.
    LaunchedEffect(key1 = Unit) {
        basedatos.datosperfil(emailmarcador, context, nombremarcador, mutableStateOf(""))
    }




    // The ime insets padding lifts the whole screen above the on-screen keyboard, so the comment
    // box at the bottom stays visible while typing.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime),
        containerColor = Color.Black,
    ) { innerPadding ->

        if (cargando.value) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The composition is parsed from the raw resource asynchronously and is null
                    // until ready; LottieAnimation draws nothing until then. The animation loops
                    // until cargando becomes false.
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loadingcircle))
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(220.dp),
                        iterations = LottieConstants.IterateForever
                    )
                }

        } else {

            // innerPadding is applied only to the loaded content. The loading box fills the whole
            // screen without it.
            Column(modifier = Modifier.padding(innerPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                contentEstiloIndividual(
                    fotoperfil,
                    navController,
                    email,
                    context,
                    bitmap,
                    nombre,
                    ig,
                    nombreImagen, emailmarcador, nombremarcador, id, listacomentarios
                )
            }
        }


    }


}


/**
 * Draws the loaded style and handles user actions on it. It receives the parent's state holders
 * rather than plain values, so writing comentarios here updates the list the parent also holds.
 */
@Composable
fun contentEstiloIndividual(
    fotoperfil: MutableState<Bitmap?>,
    navController: NavController,
    correo: String,
    context: Context,
    bitmap: MutableState<Bitmap?>,
    nombreUsuario: MutableState<String>,
    usuarioIG: MutableState<String>,
    nombreImagen: String,
    emailmarcador: String,
    usuarioMarcador: MutableState<String>,
    idImage: MutableState<Int>,
    comentarios: MutableState<List<BBDD.Comentario>>
) {

    val basedatos = BBDD(context)
    // Favourite flag for the viewing account. It starts false until comprobarFavorito answers
    // through the toggle callback.
    val check = remember { mutableStateOf(false) }
    // Label of the favourite button. It is empty until FavoritoToggleCallback, which receives this
    // holder, writes to it.
    var texto = remember { mutableStateOf("") }



    // Runs once per entry into composition. Adding a favourite does not change check here; instead
    // it navigates to a fresh copy of the screen, and that copy runs this check again.
    LaunchedEffect(key1 = Unit){

        // FavoritoToggleCallback gets both check and texto, which set the button's colors and
        // label below.
        basedatos.comprobarFavorito(
            nombreImagen,
            emailmarcador,
            context,
            FavoritoToggleCallback(check, texto)
        )

    }


    // When the style is a favourite, the button is transparent with white text; otherwise it is
    // white with black text.
    val backgroundColor = if (check.value) Color.Transparent else Color.White
    val textColor = if (check.value) Color.White else Color.Black

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {

        // This column and the one below both have weight 1f, so they split the height evenly: the
        // image takes the top half and the details take the bottom half.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                // The bitmap may still be null even after loading ends, if the lookup returned no
                // image; then only the gradient and top bar are drawn here.
                if (bitmap.value != null) {

                    // The !! refers to the same value that was checked as non-null on the line
                    // above.
                    Image(
                        bitmap = bitmap.value!!.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                }


                // The gradient runs from black at the top edge to transparent 500 pixels down,
                // darkening the part of the image that TopBar2 is drawn over.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color.Black,
                                    Color.Transparent
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, 500f)
                            )
                        )

                )


                Spacer(modifier = Modifier.height(24.dp))
                TopBar2(context, navController)

            }




        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the real photo is clickable. The default drawable shown while
                    // fotoperfil is null has no navigation attached.
                    if (fotoperfil.value != null) {
                        Image(
                            bitmap = fotoperfil.value!!.asImageBitmap(),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .size(52.dp)
                                .padding(4.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // correo is the owner's address, so this opens the owner's
                                    // profile, as the name text below does too.
                                    navController.navigate("perfilpersona/" + correo)

                                },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.profiledefault),
                            contentDescription = "Logo",
                            modifier = Modifier
                                .size(48.dp)
                                .padding(start = 4.dp)
                        )
                    }



                    Text(
                        text = "@" + nombreUsuario.value, modifier = Modifier
                            .padding(8.dp)
                            .clickable { navController.navigate("perfilpersona/" + correo) },
                        color = Color(0xFFF2EEEF),
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = raleway,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            lineHeight = 46.sp
                        )
                    )
                }

                // OpenInstagramProfile is called during composition and its result is used as the
                // click handler. It receives the state holder for the handle, not the handle's
                // current text.
                IconButton(onClick = OpenInstagramProfile(usuarioIG, context)) {
                    Image(painter = painterResource(R.drawable.instagramicon), contentDescription = "Instagram")
                }


            }

            // agregarFavorito receives both the owner's and the viewer's addresses together with
            // the image name. Only its callback triggers a redraw, by navigating to the screen
            // again.
            OutlinedButton(
                onClick = {
                    basedatos.agregarFavorito(correo, emailmarcador, context, nombreImagen,
                        callback = {
                            // The style is drawn anew in place of its old entry, so back leaves it.
                            navController.navigate("estiloindividual/$correo/$nombreImagen") {
                                popUpTo(AppScreens.EstiloIndividual.route) { inclusive = true }
                            }
                        }
                    )

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .padding(start = 16.dp,end = 16.dp),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor),
                border = BorderStroke(width = 1.5.dp, color = Color(0xFF464646))
            ) {

                Text(text = texto.value, modifier = Modifier.fillMaxSize(), color = textColor, fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = raleway,
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)

            }

            // Shown only when there are no comments yet. The LazyColumn below then has zero items.
            if(comentarios.value.isEmpty()){
                Text(text = "Se el primero en comentar!", modifier = Modifier.padding(8.dp), fontSize = 18.sp, fontFamily = raleway, fontWeight = FontWeight.Normal, color = Color.White)

            }

            LazyColumn{
                // Each comment comes with its author's photo; deleting one reloads the list.
                items(comentarios.value.size){ i ->
                    ComentarioLazyItemContent(comentarios.value, basedatos, context, idImage, comentarios)(this, i)
                }
            }


            // Takes up the remaining height of the lower half, pushing the comment box to the
            // bottom.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )


            // Holds the comment being typed. It is a separate holder from the favourite-button
            // label declared at the top of this function, which it hides from this point on.
            val texto = remember {
                mutableStateOf("")
            }

            // The box is fixed at 60dp tall, and TopLineDrawBehind is drawn beneath the field's
            // content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp)
                    .height(60.dp)
                    .drawBehind(TopLineDrawBehind),
                contentAlignment = Alignment.TopStart
            ) {

                // singleLine keeps the comment on one line, so Enter does not insert line breaks
                // into the text sent to comentar.
                BasicTextField(
                    value = texto.value,
                    onValueChange = {texto.value = it},
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 8.dp, top = 8.dp),
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = raleway
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = true,
                    decorationBox ={

                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {

                                // Placeholder text shown while the field is empty. It is drawn in
                                // the same box as the field itself, under the typed text.
                                if (texto.value.isEmpty()) {
                                    Text(text = "Añadir comentario...", modifier = Modifier.padding(start = 4.dp), color = Color(0xFF8F8F8F), fontSize = 18.sp, fontFamily = raleway, fontWeight = FontWeight.Normal)

                                }
                                // The decoration box must place the inner text field exactly once;
                                // without this call the typed text would not be drawn or editable.
                                it()

                            }

                            // The send button exists only while there is text, so an empty comment
                            // can never be posted from here.
                            if (texto.value.isNotEmpty()) {

                                // comentar is given the viewer's name, the text and the image id.
                                // Its callback fetches the comments again and replaces the shared
                                // list. The text is read as an argument before the field is
                                // cleared, so clearing it right after the call does not change
                                // what was sent.
                                IconButton(onClick = {

                                    basedatos.comentar(usuarioMarcador.value, texto.value, idImage.value, callback = {

                                        basedatos.obtenerComentarios(idImage.value, context) { comentariosRecibidos ->
                                            comentarios.value = comentariosRecibidos
                                        }


                                        Log.d("Comentario", comentarios.value.toString())

                                    })
                                    texto.value= ""


                                }) {
                                    Icon(painter = painterResource(R.drawable.baseline_send_24), contentDescription = null, tint = Color.White)

                                }

                            }

                        }

                    }

                )


            }

        }
    }

}

/**
 * Draws one comment with its author's picture. Deletion is left to the caller: confirming the
 * dialog only passes idComentario to onDeleteComment.
 */
@Composable
fun comentarioItem(
    nombre: String,
    comentario: String,
    imagen: Bitmap,
    idComentario: Int, // ID del comentario
    onDeleteComment: (Int) -> Unit // Callback para eliminar el comentario desde afuera
) {
    // Estado para controlar si se muestra el cuadro de diálogo de advertencia
    val showDeleteDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current



    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The picture is a required Bitmap, so the caller must supply an image for every
            // comment; there is no fallback here.
            Image(
                bitmap = imagen.asImageBitmap(),
                contentDescription = "Foto de perfil",
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // weight(1f) gives the name and text all the width not used by the picture and the
            // menu icon, keeping the icon at the right edge.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f), // Ocupar todo el espacio disponible
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = nombre,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = raleway
                )

                Text(
                    text = comentario,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway
                )
            }

            // This icon opens the delete confirmation directly; there is no other menu behind it.
            IconButton(onClick = { showDeleteDialog.value = true }) {
                Icon(
                    painter = painterResource(id = R.drawable.more),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        // Muestra un cuadro de diálogo de advertencia si showDeleteDialog es verdadero
        if (showDeleteDialog.value) {
            // The dialog's visibility state belongs to this item, so only the comment that was
            // tapped shows the dialog.
            AlertDialog(
                onDismissRequest = {
                    // Cierra el cuadro de diálogo si se hace clic fuera de él
                    showDeleteDialog.value = false
                },
                confirmButton = {
                    TextButton(onClick = {
                        // Elimina el comentario al confirmar
                        onDeleteComment(idComentario)
                        // Y luego cierra el cuadro de diálogo
                        showDeleteDialog.value = false
                    }) {
                        // The dialog is closed only after onDeleteComment returns, so the callback
                        // runs while the dialog is still open.
                        Text("Eliminar")
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        // Cierra el cuadro de diálogo si se presiona cancelar
                        showDeleteDialog.value = false
                    }) {
                        Text("Cancelar")
                    }
                },
                title = {
                    Text("¿Eliminar comentario?")
                },
                containerColor = Color(0xFF1E1E1E)
            )
        }
    }
}
