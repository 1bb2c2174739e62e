/*
 * Builds the profile-editing screen in Jetpack Compose. EditarPerfil reads the stored e-mail,
 * starts loads for the gallery, the latest profile photo and the profile names, and shows a
 * spinner until a load answers. With an e-mail, ContentEditarPerfil shows a header, option
 * buttons, the gallery in two-column rows and an upload button; with an empty e-mail only a
 * signed-out message appears. Photos come from CameraScreen, which either captures through CameraX
 * via takePicture or picks from the system picker, and from botonSubirFotos; each path scales the
 * bitmap down before handing it to BBDD. Uploads and deletes all end by navigating to
 * EditarPerfil, so the screen is rebuilt and reloads everything.
 */
package com.melneria.whatcut.screens

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Screen entry point. The e-mail from DatabaseHelper decides the whole layout. An empty string
 * hides both bars and shows contentSinCorreo once loading ends; any other value shows the editable
 * profile. The two loads keyed on correo run on first composition and would restart if a
 * recomposition read a different e-mail.
 */
@Composable
fun EditarPerfil(
    modifier: Modifier = Modifier,
    navController: NavController,
    context: Context = LocalContext.current) {

    // BBDD and DatabaseHelper are built again on every recomposition, not remembered. Only the
    // state holders created with remember survive recompositions.
    val bbdd = BBDD(context)

    val db_helper = DatabaseHelper(context)
    // Read synchronously during composition, so it is known before the effects start. It is both
    // the key of the load effects and the switch between the signed-in and signed-out layouts.
    val correo = db_helper.obtenerCorreo()

    // Latest profile photo; while it is null, cardUsuarioperfil draws the default picture. loading
    // starts true, so the spinner shows until a load answers.
    var bitmap = remember { mutableStateOf<Bitmap?>(null) }
    var loading = remember { mutableStateOf<Boolean>(true) }

    // Gallery entries as delivered by obtenerMiGaleria. first is the image, second is the text
    // shown under it, and third is the name passed back to borrarfotogaleria for deletion.
    val bitmaplist = remember { mutableStateOf<List<BBDD.Quadruple<Bitmap, String,String,String>>>(emptyList()) }

    // Two effects race on the same key. The gallery's answer clears loading, even an empty one
    // (a new user's, or no stored e-mail), and so does a non-null profile photo below.
    LaunchedEffect(correo) {
        bbdd.obtenerMiGaleria(
            correo, context = context
        ) { imagenes ->
            if (imagenes.isNotEmpty()) {
                // Only a non-empty answer replaces the list, so an empty answer keeps the initial
                // empty list and the gallery draws no rows.
                bitmaplist.value = imagenes
            } else {
                Log.w("Firebase", "No hay imágenes o correo vacío.")
            }
            loading.value = false
        }
    }

    // A null photo leaves both bitmap and loading untouched. With no profile photo, the spinner
    // waits for the gallery answer instead.
    LaunchedEffect(correo) {
        bbdd.latestUploadedPhoto(correo, context){bmp->

            if(bmp!=null){
                bitmap.value=bmp
                loading.value=false
            }
        }
    }

    // The state holders themselves, not their values, are handed to datosperfil, so the header
    // shows whatever ends up written into them.
    var usuario= remember{mutableStateOf("")}
    var usuarioIg= remember{mutableStateOf("")}
    // Keyed on Unit, so unlike the two loads above it runs once while EditarPerfil stays in
    // composition and does not restart if correo changes. It builds its own BBDD instance.
    LaunchedEffect(Unit) {
        BBDD(context).datosperfil(correo, context, usuario, usuarioIg)
    }

    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            if(correo!=""){
                Column {
                    // The spacer reuses the screen's modifier parameter, so anything passed in as
                    // modifier is applied here too, not only to the Scaffold.
                    Spacer(modifier = modifier.height(24.dp))
                    TopBar2(context, navController)

                }
            }
        },
        bottomBar={
            if(correo!=""){
                // The bottom bar, like the top bar, exists only while an e-mail is stored.
                Column() { BottomBar(navController = navController) }
            }
        },
        containerColor = Color.Black
    ) { innerPadding ->

        if (loading.value) {
            // The spinner fills the screen while loading is true. Neither the profile nor the
            // signed-out message is composed until loading turns false.
            Box(
                modifier = Modifier
                    .fillMaxSize(), contentAlignment = Alignment.Center
            ) {
                LottieAnimation(
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.loadingcircle)
                    ).value,
                    modifier = Modifier.size(220.dp), iterations = LottieConstants.IterateForever
                )
                }
        }//LOADING
        else {
            // An empty e-mail means no stored user, and the signed-out message replaces the
            // profile content.
            if (correo == "") {
                Column(
                    modifier = Modifier.padding(innerPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,

                    ) {
                    contentSinCorreo(navController)
                }
            } else {
                Column(
                    modifier = Modifier.padding(innerPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,

                    ) {
                    // bitmap is passed by value, so this call recomposes when the photo arrives.
                    // usuario, usuarioIg and bitmaplist are passed as state holders and read
                    // further down.
                    ContentEditarPerfil(
                        navController = navController,
                        usuario = usuario,
                        correo = correo,
                        context = context,
                        bitmap = bitmap.value,
                        usuarioIg = usuarioIg,
                        bitmaplist = bitmaplist
                    )
                }
            }
        }
    }
}

/**
 * Lays out the signed-in screen as one LazyColumn: spacer, header, options, spacer, gallery,
 * upload button. The whole gallery is a single item holding all rows, so every tile is composed
 * together rather than lazily one by one.
 */
@Composable
fun ContentEditarPerfil(
    modifier: Modifier = Modifier,
    navController: NavController,
    usuario: MutableState<String>,
    correo: String,
    context: Context,
    bitmap: Bitmap?,
    usuarioIg: MutableState<String>,
    bitmaplist: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            // EditProfileHeaderItem returns something that is called with the item scope as its
            // argument, so the header content is emitted inside this LazyItemScope.
            EditProfileHeaderItem(correo, context, bitmap, navController, usuario, usuarioIg)(this)
        }

        item {
            // The options receive an empty string rather than correo; perfilOpciones does not read
            // its second argument.
            perfilOpciones(navController, "")
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            // Galería en filas de dos imágenes
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // chunked(2) makes rows of two, and an odd count leaves a last row of one. For
                // example, 5 images give rows of 2, 2 and 1. An empty list draws nothing.
                bitmaplist.value.chunked(2).forEach { fila ->
                    Row {
                        fila.forEach { foto ->
                            cardImagenGaleria(foto.first, foto.second, foto.third, correo, navController)
                        }
                    }
                }
            }
        }

        item {
            // The upload button always comes last, after the gallery. Its upload reopens this
            // screen so the new picture is listed.
            botonSubirFotos(context, correo, navController)
        }
    }
}

/**
 * One gallery tile. The delete icon removes the image named imageName for this email, then
 * EditarPerfil is rebuilt to show the updated gallery.
 */
@Composable
fun cardImagenGaleria(
    imagen: Bitmap,
    fecha:String,
    imageName: String,
    email: String,
    navController: NavController) {

    // Needed for the toast and for BBDD; both are used only inside the delete click.
    val context = LocalContext.current

    val bbdd = BBDD(context)

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tile is 130 dp square with 6 dp padding. Crop scaling fills it while keeping the
        // picture's proportions and cuts off whatever overflows.
        Card(
            modifier = Modifier
                .size(130.dp)
                .padding(6.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(208.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    bitmap = imagen.asImageBitmap(),
                    contentDescription = "Ejemplo de usuario",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // The delete icon is drawn over the top-right corner of the picture, 34 dp in
                // size.
                IconButton(
                    onClick = {
                        // The callback runs once the server has deleted the image.
                        bbdd.borrarfotogaleria(email, imageName, context) {
                            // Mostrar Toast de éxito
                            val toast = Toast.makeText(
                                context,
                                "¡Imagen borrada satisfactoriamente!",
                                Toast.LENGTH_SHORT
                            )
                            // The navigation is posted to the main looper rather than run
                            // directly in the borrarfotogaleria callback. This puts it on the UI
                            // thread and lets the toast be seen before EditarPerfil is
                            // rebuilt.
                            toast.show()

                            // Esperar a que el Toast desaparezca (2 segundos) y luego actualizar la UI
                            Handler(Looper.getMainLooper()).postDelayed({
                                navController.navigate(AppScreens.EditarPerfil.route) {
                                    // Esto elimina EditarPerfil del backstack para evitar duplicados
                                    popUpTo(AppScreens.EditarPerfil.route) { inclusive = true }
                                    // Together with the inclusive popUpTo, this leaves exactly
                                    // one EditarPerfil on the stack, and it reloads the
                                    // gallery without the deleted image.
                                    launchSingleTop = true
                                }
                            }, 2000)
                        }

                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(2.dp)
                        .size(34.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = "Borrar imagen", tint = Color.White)
                }
            }
        }
        // fecha is shown exactly as it arrives in the gallery entry; no date formatting happens
        // here.
        Text(text = fecha, modifier = Modifier.padding(8.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = raleway, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Three fixed entries, in order: account, gallery editing, sign out. The sign-out entry is
 * recognised by its route in opcionBoton and by its label for the divider.
 */
@Composable
fun perfilOpciones(navController: NavController, correo: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        opcionBoton(R.drawable.iconomicuenta, "Mi cuenta", navController, AppScreens.MiCuenta.route)
        opcionBoton(R.drawable.galeriaiconperfil, "Editar galería", navController, AppScreens.EditarGaleria.route)
        opcionBoton(R.drawable.cerraricon, "Cerrar sesión", navController, AppScreens.Login.route)
    }

}

/**
 * One option row. Any route other than Login is navigated to normally, which adds it to the back
 * stack. The Login route first calls borrarUsuario on DatabaseHelper, then navigates with the
 * stack popped.
 */
@Composable
fun opcionBoton(icono:Int, texto: String, navController: NavController, ruta: String, context: Context = LocalContext.current) {
    val db_helper= DatabaseHelper(context)
    // Container and content colors are both transparent. The icon and the text set their own
    // colors, so they still show on the black background.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent, // Fondo transparente
        contentColor = Color.Transparent // Color del texto
    )
    Button(
        onClick = {
            if(ruta!=AppScreens.Login.route){
                navController.navigate(ruta)
            }else{
                db_helper.borrarUsuario()
                // Popping up to the start destination with inclusive true removes that destination
                // too. Login is then pushed onto an emptied stack, so back cannot return into the
                // signed-in screens.
                val options = NavOptions.Builder()
                    .setPopUpTo(navController.graph.startDestinationId, true) // Elimina TODA la pila de navegación
                    .build()
                navController.navigate(AppScreens.Login.route, options)
            }

        },
        modifier = Modifier
            .fillMaxWidth() // Ocupa todo el ancho disponible
            .height(60.dp),
        colors = buttonColors
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(icono),
                        contentDescription = "Icono del boton",
                        modifier = Modifier
                            .width(26.dp)
                            .height(24.dp),
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Fit
                    )

                    Text(
                        text = texto,
                        modifier = Modifier
                            .padding(start = 8.dp),
                        color = Color.White,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = raleway,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                Image(
                    painter = painterResource(R.drawable.arrowright),
                    contentDescription = "Flecha derecha",
                    modifier = Modifier.size(17.dp),
                    alignment = Alignment.CenterEnd
                )
            }
            // A divider is drawn under every entry except the one labelled "Cerrar sesión", the
            // last in perfilOpciones. The check compares label text, so renaming that label would
            // add a divider under it.
            if(texto!="Cerrar sesión"){
                Spacer(modifier = Modifier.height(8.dp))
                Image(
                    painter = painterResource(R.drawable.whiteline),
                    contentDescription = "",
                    modifier=Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

/**
 * Round profile picture with an edit button. hacerFoto is local state that opens CameraScreen.
 * CameraScreen receives it as cerrar and sets it false to close itself, which removes the dialog
 * from composition here.
 */
@Composable
fun cardUsuarioperfil(
    correo: String,
    context: Context,
    bitmap: Bitmap?,
    navController: NavController
) {
    val helper = BBDD(context)
    val hacerFoto = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .height(150.dp)
            .width(150.dp), // Tamaño total del contenedor
        contentAlignment = Alignment.Center
    ) {
        // Without a photo, the drawable profiledefault is drawn with Fit instead of Crop, so it is
        // not cut.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Imagen seleccionada",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }else{
            Image(
                painter = painterResource(R.drawable.profiledefault),
                contentDescription = "Ejemplo de usuario",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Fit
            )
        }
        IconButton(
            onClick = { hacerFoto.value = true },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(2.dp)
                .size(40.dp)
        ) {
            Icon(imageVector = Icons.Filled.Edit, contentDescription = "Editar foto", tint = Color.White)
        }
    }

    if (hacerFoto.value) {
        CameraScreen(hacerFoto,correo,navController)
    }
}

/**
 * Dialog for taking a new profile photo with the front camera or picking one. Both permission
 * requests fire once when the dialog first appears. The dialog is drawn only while camera
 * permission is granted, so until then nothing shows even though cerrar is still true. isLoading
 * disables both buttons and shows a spinner over the preview.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraScreen(cerrar: MutableState<Boolean>, email: String, navController: NavController) {
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Solicitar permisos al inicio
    LaunchedEffect(Unit) {
        cameraPermissionState.launchPermissionRequest()
    }

    val readImagePermissionState =
        rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE)

    // Solicitar permisos al inicio
    LaunchedEffect(Unit) {
        readImagePermissionState.launchPermissionRequest()
    }


    val isLoading = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // remember keeps one controller across recompositions, so the preview and the capture in
    // takePicture share the same bound camera.
    val controller = remember {
        LifecycleCameraController(context).apply {
            // The front camera is selected once, when the controller is created.
            setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA)
        }
    }

    val bbdd = BBDD(context)

    // Runs when the picker returns. A null Uri, as when the picker is cancelled, does nothing and
    // leaves the dialog open.
    val pickImagesLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->

            uri?.let { url ->
                val originalBitmap = context.contentResolver.openInputStream(url)?.use {
                    BitmapFactory.decodeStream(it)
                }
                // The File comes from getRealPathFromURI and is passed to enviarFotoPerfil
                // together with the bitmap.
                val file = File(getRealPathFromURI(context, url))
                // An empty Matrix, so createBitmap applies no rotation or scaling. Unlike a
                // capture in takePicture, a picked picture keeps its orientation.
                val matrix = Matrix()
                val bitmap = originalBitmap?.let {
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }

                // If the stream cannot be opened or decoding fails, bitmap is null and nothing is
                // sent.
                if (bitmap != null) {
                    // Obtener dimensiones originales
                    val originalWidth = bitmap.width
                    val originalHeight = bitmap.height
                    val aspectRatio = originalWidth.toFloat() / originalHeight

                    // Calcular dimensiones manteniendo proporción con máximo 550px
                    val maxDimension = 550
                    // The longer side is capped at 550 px and the other side follows the ratio,
                    // truncated by toInt. For 1200x900 the width is 550 and the height is
                    // 550/1.333 = 412; for 900x1200 the height is 550 and the width 412. A square
                    // takes the else branch. minOf never enlarges, so 300x200 stays 300x200.
                    val (targetWidth, targetHeight) = if (originalWidth > originalHeight) {
                        // Imagen horizontal
                        val width = minOf(originalWidth, maxDimension)
                        val height = (width / aspectRatio).toInt()
                        width to height
                    } else {
                        // Imagen vertical (más alta que ancha)
                        val height = minOf(originalHeight, maxDimension)
                        val width = (height * aspectRatio).toInt()
                        width to height
                    }

                    // filter false selects nearest-neighbour scaling.
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap, targetWidth, targetHeight, false
                    )

                    // In the callback the spinner state is cleared, the dialog closed and
                    // EditarPerfil opened, which reloads the latest profile photo.
                    bbdd.enviarFotoPerfil(
                        email, scaledBitmap, context, file
                    ) {
                        isLoading.value = false
                        cerrar.value = false
                        navController.navigate(AppScreens.EditarPerfil.route)
                    }
                }
            }
        }
    )
    // Configuración inicial de la cámara
    val lifecycleOwner = LocalLifecycleOwner.current
    // Called on every recomposition. Binding the remembered controller ties the camera's start and
    // stop to the owner's lifecycle.
    controller.bindToLifecycle(lifecycleOwner)

    // The main executor makes takePicture's callbacks run on the main thread, where they write
    // Compose state and navigate.
    val executor = ContextCompat.getMainExecutor(context)

    // Nothing is drawn while camera permission is missing, and the gallery picker is reachable
    // only from inside this dialog.
    if (cameraPermissionState.status.isGranted) {
        AlertDialog(
            onDismissRequest = { cerrar.value = false },
            confirmButton = {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isLoading goes true before the capture starts, which disables both buttons.
                    // A second tap cannot start another capture while the first is being saved and
                    // sent.
                    ElevatedButton(
                        onClick = {
                            isLoading.value = true
                            takePicture(controller, executor, context, cerrar, email, isLoading, navController)
                        },
                        enabled = !isLoading.value,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                            contentColor = Color.Black,
                            disabledContainerColor = Color(0xFF1F1F1F)
                        )
                    ) {
                        Text("Tomar foto", color = Color.White)
                    }

                    // The isLoading check in onClick repeats the enabled flag, so the picker
                    // cannot open while a capture is running.
                    ElevatedButton(
                        onClick = {
                            if (!isLoading.value) pickImagesLauncher.launch("image/*")
                        },
                        enabled = !isLoading.value,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                            contentColor = Color.Black,
                            disabledContainerColor = Color(0xFF1F1F1F)
                        )
                    ) {
                        Text("Seleccionar de la galería", color = Color.White)
                    }
                }
            },
            modifier = Modifier
                .height(500.dp)
                .width(270.dp),
            title = {
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = "Tomar foto",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .weight(1f),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = raleway,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // The close icon and dismissing the dialog only set cerrar false. They do not
                    // cancel a capture or upload already started.
                    IconButton(
                        onClick = { cerrar.value = false },
                        modifier = Modifier
                            .padding(8.dp)
                            .size(24.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = "Cerrar")
                    }
                }
            },
            text = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp)
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The factory builds the PreviewView once and attaches it to the shared
                        // controller. FILL_CENTER fills the box and crops the overflow.
                        AndroidView(
                            factory = { ctx ->
                                PreviewView(ctx).apply {
                                    this.controller = controller
                                    scaleType = PreviewView.ScaleType.FILL_CENTER
                                }
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                        // Same spinner as the screen's loading state, drawn over the preview while
                        // a capture or upload is running.
                        if (isLoading.value) {
                            LottieAnimation(
                                composition = rememberLottieComposition(
                                    LottieCompositionSpec.RawRes(R.raw.loadingcircle)
                                ).value,
                                modifier = Modifier.size(220.dp), iterations = LottieConstants.IterateForever
                            )
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun loadingAnimation() {
    // A small 40 dp looping animation from R.raw.loading, separate from the 220 dp loadingcircle
    // spinner used elsewhere.
    LottieAnimation(
        composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.loading)
        ).value,
        modifier = Modifier.size(40.dp), iterations = LottieConstants.IterateForever
    )
}

/**
 * Turns a content URI into a file path by reading the DATA column of the first row the content
 * resolver returns. The lint suppression covers getColumnIndex, which can return -1; the index is
 * checked before it is read.
 */
@SuppressLint("Range")
fun getRealPathFromURI(context: Context,contentURI: Uri): String {
    val result: String
    val cursor = context.contentResolver.query(contentURI, null, null, null, null)
    if (cursor == null) {
        // With no cursor, the URI's own path is used; !! throws if the URI has no path.
        result = contentURI.path!!
    } else {
        // Only the first row is read, since a single-item content URI is expected to yield one
        // row. With no row, or no file path in it, the URI's own path stands in, as with no cursor.
        val hasRow = cursor.moveToFirst()
        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        result = (if (hasRow && idx >= 0) cursor.getString(idx) else null) ?: contentURI.path!!
        cursor.close()
    }
    return result
}

/**
 * Captures to a temp file, decodes it, turns it -90°, shrinks it to at most 400 px on the longer
 * side, and sends it as the profile photo. On success it closes the dialog and opens EditarPerfil.
 */
fun takePicture(
    cameraController: LifecycleCameraController,
    executor: Executor,
    context: Context,
    cerrar: MutableState<Boolean>,
    email: String,
    isLoading: MutableState<Boolean>,
    navController: NavController
) {
    val photoFile = ImageCapture.Builder().build()
    val bbdd = BBDD(context)

    // 1. Crear archivo temporal
    val outputFile = createImageFile(context)
    // The output options point the capture at outputFile, so onImageSaved can decode from that
    // file directly.
    val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile).build()

    // Asynchronous: this returns at once, and exactly one of the two callbacks runs later on
    // executor.
    cameraController.takePicture(
        outputOptions,
        executor,
        object : ImageCapture.OnImageSavedCallback {
            // Decoding, rotation and scaling run here on the callback's executor, which is the
            // main thread when called from CameraScreen.
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // savedUri may be null for file output, hence the fallback to a Uri built from the
                // file.
                Log.d("cameraXXX", "Foto guardada en ${output.savedUri ?: Uri.fromFile(outputFile)}")

                // 2. Convertir y redimensionar
                val originalBitmap = BitmapFactory.decodeFile(outputFile.absolutePath)
                // Crear matriz para rotación
                val matrix = Matrix().apply {
                    // Rotar 90 grados a la izquierda (-90 grados)
                    postRotate(-90f)
                }

                // Aplicar rotación al bitmap original
                val rotatedBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    originalBitmap.width,
                    originalBitmap.height,
                    matrix,
                    true
                )
                // createBitmap with the -90° matrix swaps width and height, so these are the
                // rotated sizes. For example, a 4000x3000 capture becomes 3000x4000.
                val originalWidth = rotatedBitmap.width
                val originalHeight = rotatedBitmap.height
                val aspectRatio = originalWidth.toFloat() / originalHeight

                // Calcular dimensiones manteniendo proporción
                val maxDimension = 400
                // The longer side is capped at 400 px. The rotated 3000x4000 example takes the
                // else branch: height 400, aspectRatio 0.75, width 300. A 3000x3000 square gives
                // 400x400.
                val (targetWidth, targetHeight) = if (originalWidth > originalHeight) {
                    // Horizontal
                    val width = minOf(originalWidth, maxDimension)
                    val height = (width / aspectRatio).toInt()
                    width to height
                } else {
                    // Vertical
                    val height = minOf(originalHeight, maxDimension)
                    val width = (height * aspectRatio).toInt()
                    width to height
                }

                // The scaled bitmap, not the file's full-size image, is what enviarFotoPerfil
                // receives; outputFile is passed alongside it.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    rotatedBitmap,
                    targetWidth,
                    targetHeight,
                    false  // Cambiar a true si necesitas filtrado de alta calidad
                )

                // 3. Subir el bitmap redimensionado
                bbdd.enviarFotoPerfil(
                    email,
                    scaledBitmap,
                    context,
                    outputFile
                ) {
                    // The dialog closes and EditarPerfil opens only after the upload reports back,
                    // so the new photo is loaded there.
                    isLoading.value = false
                    cerrar.value = false
                    navController.navigate(AppScreens.EditarPerfil.route)
                }
            }

            // A failed capture closes the dialog without any upload; the error is only logged.
            override fun onError(exception: ImageCaptureException) {
                Log.e("Camera", "Error al capturar imagen", exception)
                cerrar.value = false
            }
        }
    )
}

/**
 * Signed-out layout: a centred message and a white button that navigates to Login. This navigation
 * adds Login on top of the current stack, whereas the sign-out option in opcionBoton clears the
 * stack first.
 */
@Composable
fun contentSinCorreo(navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .animateContentSize(), // Animación cuando cambia el tamaño
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Texto principal
        Text(
            text = "Has cerrado sesión",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            color = Color.White,
            fontSize = 31.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        val shape = RoundedCornerShape(16.dp)
        val modifier = Modifier
            .width(350.dp)
            .padding(2.dp)
            .height(55.dp)
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color.White, // Fondo blanco
            contentColor = Color.Black // Color del texto
        )

        Button(
            onClick = {
                navController.navigate(AppScreens.Login.route)
            },
            modifier = modifier,
            shape = shape,
            colors = colors,
        ) {
            Text(text = "Cerrar sesión")
        }

    }
}

// Crea el archivo temporal donde se guarda la foto
private fun createImageFile(context: Context): File {
    // The timestamp only makes the prefix readable. createTempFile adds its own random part
    // between prefix and suffix, so two files created in the same second still differ.
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // App-specific external Pictures folder. If this returns null, createTempFile falls back to
    // the system temporary directory.
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile("JPEG_${timestamp}_", ".jpg", storageDir)
}

/**
 * Upload button for the gallery. It asks for read permission on first composition but launches the
 * picker whatever the answer. A picked image is scaled to at most 800 px on its longer side and
 * passed to subirfotoaGaleria, after which EditarPerfil is opened again.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun botonSubirFotos(context: Context,email: String,navController: NavController) {
    val isLoading = remember { mutableStateOf(false) }
    val imagePermissionState =
        rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE)

    // Solicitar permisos al inicio
    LaunchedEffect(Unit) {
        imagePermissionState.launchPermissionRequest()

    }
    val bbdd = BBDD(context)

    // A null Uri, as when the picker is cancelled, skips decoding and upload.
    val pickImagesLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->

            uri?.let { url ->
                val originalBitmap = context.contentResolver.openInputStream(url)?.use {
                    BitmapFactory.decodeStream(it)
                }
                val file = File(getRealPathFromURI(context, url))
                val matrix = Matrix()
                val bitmap = originalBitmap?.let {
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }

                if (bitmap != null) {
                    // Obtener dimensiones originales
                    val originalWidth = bitmap.width
                    val originalHeight = bitmap.height
                    val aspectRatio = originalWidth.toFloat() / originalHeight

                    // Calcular dimensiones manteniendo proporción con máximo 800px
                    val maxDimension = 800
                    // For 3000x2000 the aspectRatio is 1.5, so the width is 800 and the height
                    // 533. For 2000x3000 the height is 800 and the width 533. Smaller images keep
                    // their size.
                    val (targetWidth, targetHeight) = if (originalWidth > originalHeight) {
                        // Imagen horizontal
                        val width = minOf(originalWidth, maxDimension)
                        val height = (width / aspectRatio).toInt()
                        width to height
                    } else {
                        // Imagen vertical (más alta que ancha)
                        val height = minOf(originalHeight, maxDimension)
                        val width = (height * aspectRatio).toInt()
                        width to height
                    }

                    val scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        targetWidth,
                        targetHeight,
                        false
                    )

                    // Unlike the delete path in cardImagenGaleria, this navigation sets no
                    // popUpTo, so each upload pushes another EditarPerfil entry.
                    bbdd.subirfotoaGaleria(
                        email,
                        scaledBitmap,
                        context,
                        file
                    ) {
                        // After a gallery upload, EditarPerfil is opened so the new picture
                        // appears in the list.
                        navController.navigate(AppScreens.EditarPerfil.route)
                    }
                }
                // Runs right after the upload is started, not in its callback.
                isLoading.value = false
            }
        }
    )

    val shape = RoundedCornerShape(16.dp)
    val modifier = Modifier
        .width(350.dp)
        .padding(2.dp)
        .height(55.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent, // Fondo transparente
        contentColor = Color.Black // Color del texto
    )
    val border = BorderStroke(1.5.dp, Color.White)

    // Transparent container with a 1.5 dp white border. A tap opens the picker for any image type.
    Button(
        onClick = {
            pickImagesLauncher.launch("image/*")
        },
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border

    ) {
        Text("Subir fotos")
    }

}
