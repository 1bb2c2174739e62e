/*
 * Builds the "Mi perfil" account screen in Jetpack Compose. MiCuenta reads the stored email,
 * creates remembered state holders for the profile fields and starts a one-time load through BBDD
 * that receives those holders. ContentMiCuenta lays out fields and buttons in a LazyColumn and
 * passes the same MutableState objects down, so edits made in usuario, textfieldIg and
 * generoMicuenta land in the state the save button reads. Save hands actualizarDatos a callback
 * that pops the back stack. Sign-out clears the user through DatabaseHelper and then opens Login
 * with an emptied back stack. Account deletion opens a confirmation dialog whose visibility is a
 * local Boolean state.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway

/**
 * Entry composable for the screen. The context defaults to the composition's LocalContext and is
 * handed down to every child that touches the database.
 */
@Composable
fun MiCuenta(
    modifier: Modifier = Modifier,
    navController: NavController,
    context: Context = LocalContext.current

){
    // A new DatabaseHelper is built, and obtenerCorreo called again, on every recomposition of
    // MiCuenta. The remembered states below still keep the values they got on first composition.
    val db = DatabaseHelper(context)
    val emailviejo = db.obtenerCorreo()
    var usuarioMicuenta = remember { mutableStateOf("") }
    var contraMicuenta = remember { mutableStateOf("") }
    // The email state is seeded with emailviejo only on first composition, because remember
    // ignores its initializer on later recompositions.
    var correoMicuenta = remember { mutableStateOf(emailviejo)}
    var usuarioIGMicuenta = remember { mutableStateOf("") }
    var genero = remember{mutableStateOf("")}
    // Keyed on Unit, the effect runs once when the screen enters composition and not on
    // recompositions. The holders go in as MutableState objects rather than strings, so anything
    // the call writes into them recomposes the fields that read them.
    LaunchedEffect(key1 = Unit) {
        BBDD(context).todosdatosperfil(emailviejo, usuarioIGMicuenta, context, usuarioMicuenta, contraMicuenta, genero)
    }

    Scaffold(modifier =modifier.fillMaxSize(), topBar = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = modifier.height(24.dp))
            TopBar2(context, navController)
        }

    },
        containerColor = Color.Black,
    ){ innerPadding ->
        Column( modifier = Modifier.padding(innerPadding),verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            // emailviejo travels separately from the correo state, so the save and delete buttons
            // get the email as it was read when the screen opened, not the text field's value.
            ContentMiCuenta(emailviejo, navController = navController,correo = correoMicuenta, usuario = usuarioMicuenta, contrasena = contraMicuenta, context = context, usuarioIG = usuarioIGMicuenta, genero = genero)
        }
    }
}

@Composable
fun ContentMiCuenta(
    emailviejo:String,
    modifier: Modifier = Modifier, navController: NavController,
    correo:MutableState<String>,usuario:MutableState<String>, contrasena: MutableState<String>, context: Context,
    usuarioIG:MutableState<String>, genero: MutableState<String>
){
    // windowInsetsPadding(WindowInsets.ime) adds padding equal to the on-screen keyboard's height,
    // which keeps the list above it. animateContentSize animates that size change instead of
    // jumping.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(8.dp)
        .animateContentSize()
        .windowInsetsPadding(WindowInsets.ime), verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Mi perfil", modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp), color = Color.White, fontSize = 31.sp, fontFamily = raleway, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyLarge)
        LazyColumn (horizontalAlignment = Alignment.CenterHorizontally){
            item{
                usuario(usuario= usuario)
            }
            item {
                textFieldEmail(textValue = correo)
            }
            item{
                generoMicuenta(genero = genero)
            }
            item{
                textfieldIg(textvalue = usuarioIG)
            }
            item{
                // The state values are read here during composition, so each edit recomposes this
                // item and the button receives the current strings. It sends emailviejo rather
                // than correo.value, which matches because the email field is read-only.
                botonGuardar(name = usuario.value, email = emailviejo, instagram = usuarioIG.value, context = context, navController = navController, genero = genero.value)
            }
            item{
                botonCerrarSesion(context = context, navController = navController)
            }
            item{
                // Deletion is keyed by the email read at screen opening.
                botonEliminarCuenta(context, emailviejo, navController)
            }

        }

    }
}
/**
 * Editable username field. It writes straight into the caller's MutableState, so there is no local
 * copy to keep in sync.
 */
@Composable
fun usuario(usuario: MutableState<String>){
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text(text = "Usuario", modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(), color = Color.White, fontSize = 21.sp, fontFamily = raleway, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start,)
        // Every change is lowercased before it is stored, so typing "Ana" leaves "ana" in both the
        // state and the field.
        OutlinedTextField(value = usuario.value, onValueChange = { usuario.value = it.lowercase() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .height(55.dp), textStyle = TextStyle(
                Color.White,
                fontSize = 21.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = raleway,
                textAlign = TextAlign.Start
            ), placeholder = { Text(text = "Usuario", color = Color.White) },
            leadingIcon = { Icon(imageVector = Icons.Default.Person, contentDescription = null, tint = Color.White) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text), singleLine = true, shape = RoundedCornerShape(24.dp), colors = OutlinedTextFieldDefaults.colors(
                // El color del borde cuando está enfocado (seleccionado)
                focusedBorderColor = Color.White,
                // El color del borde cuando no está enfocado
                unfocusedBorderColor = Color.White,))
    }
}
/**
 * Shows the account email. singleLine = false lets a long address wrap instead of scrolling
 * horizontally.
 */
@Composable
fun textFieldEmail(
    textValue: MutableState<String>,
){
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text(text = "Email", modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(), color = Color.White, fontSize = 21.sp, fontFamily = raleway, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start,)
        // With readOnly = true, typing does not reach onValueChange, so the field's text changes
        // only when the state itself is written.
        OutlinedTextField(value = textValue.value, onValueChange = { textValue.value = it.lowercase() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .height(55.dp), readOnly = true, textStyle = TextStyle(
                Color.White,
                fontSize = 21.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = raleway,
                textAlign = TextAlign.Start
            ), placeholder = { Text(text = "Email", color = Color.White) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text), singleLine = false, shape = RoundedCornerShape(24.dp), colors = OutlinedTextFieldDefaults.colors(
                // El color del borde cuando está enfocado (seleccionado)
                focusedBorderColor = Color.White,
                // El color del borde cuando no está enfocado
                unfocusedBorderColor = Color.White,))
    }
}

/**
 * Instagram username field bound to the shared state, using the same layout as the username field.
 */
@Composable
fun textfieldIg(
    textvalue: MutableState<String>
){
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text(text = "Usuario en Instagram", modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(), color = Color.White, fontSize = 21.sp, fontFamily = raleway, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start,)
        // Input is lowercased on every change, so "MiCuenta_IG" is stored as "micuenta_ig".
        OutlinedTextField(value = textvalue.value, onValueChange = { textvalue.value = it.lowercase() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .height(55.dp), textStyle = TextStyle(
                Color.White,
                fontSize = 21.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = raleway,
                textAlign = TextAlign.Start
            ), placeholder = { Text(text = "Usuario en Instagram", color = Color.White) },
            leadingIcon = { Icon(imageVector = Icons.Default.AccountCircle, contentDescription = null, tint = Color.White) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text), singleLine = true, shape = RoundedCornerShape(24.dp), colors = OutlinedTextFieldDefaults.colors(
                // El color del borde cuando está enfocado (seleccionado)
                focusedBorderColor = Color.White,
                // El color del borde cuando no está enfocado
                unfocusedBorderColor = Color.White,))
    }
}

/**
 * The opt-in is required because ExposedDropdownMenuBox and menuAnchor are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun generoMicuenta(genero: MutableState<String>){
    // The three choices. Whichever label is picked is stored verbatim in genero and later sent to
    // actualizarDatos.
    val options = listOf("Hombre", "Mujer", "Otro")

    val expanded = remember { mutableStateOf(false) }
    // Starts empty, so until the user picks an option the field has no value and its placeholder
    // shows genero.value instead. That is how a loaded gender appears without being copied into
    // this local state.
    val selectedOptionText = remember { mutableStateOf("") }
    // Runs on every recomposition of this composable, logging the current shared gender value.
    Log.d("genero", "${genero.value}")
    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text(text = "Género", modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(), color = Color.White, fontSize = 21.sp, fontFamily = raleway, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start,)
        // Tapping the anchored text field flips expanded, and menuAnchor on that field positions
        // the menu under it.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = {
                expanded.value = !expanded.value
            }
        ){
            // Campo de texto de solo lectura que abre el menú desplegable
            OutlinedTextField(
                value =  selectedOptionText.value,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .height(55.dp)
                    .menuAnchor(), readOnly = true, textStyle = TextStyle(
                    Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start
                ),placeholder =  { Text(text = genero.value, modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                    color = Color.White, fontSize = 21.sp,
                    fontFamily = raleway,
                    fontWeight = FontWeight.Normal, textAlign = TextAlign.Start,
                ) }, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value, modifier = Modifier.background(Color.White)) }, shape = RoundedCornerShape(24.dp), colors = OutlinedTextFieldDefaults.colors(
                    // El color del borde cuando está enfocado (seleccionado)
                    focusedBorderColor = Color.White,
                    // El color del borde cuando no está enfocado
                    unfocusedBorderColor = Color.White,))

            // onDismissRequest closes the menu when the user taps outside it, without changing the
            // selection.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                }
            ) {
                // Picking an option sets both the local display text and the shared genero state,
                // then closes the menu. For example, choosing "Mujer" shows "Mujer" as the field
                // value, and after the next recomposition "Mujer" is the genero that botonGuardar
                // receives.
                options.forEach{
                        selectedOption ->
                    DropdownMenuItem(text = { Text(text = selectedOption, modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                        color = Color.Black, fontSize = 21.sp,
                        fontFamily = raleway,
                        fontWeight = FontWeight.Normal, textAlign = TextAlign.Start) }, onClick = {
                        selectedOptionText.value = selectedOption
                        genero.value = selectedOption
                        expanded.value = false
                    })

                }

            }
        }
    }

}

/**
 * Sign-out button. It clears the user through DatabaseHelper and sends the user to Login.
 */
@Composable
fun botonCerrarSesion(context: Context, navController: NavController){
    val db = DatabaseHelper(context)
    val bbdd: BBDD = BBDD(context)
    // borrarUsuario runs before navigating. Login is then pushed with popUpTo(startDestinationId,
    // inclusive = true), which removes the start destination and everything above it, so pressing
    // Back from Login does not return to this screen.
    Button(onClick = {
        db.borrarUsuario()
        navController.navigate(
            AppScreens.Login.route,
            NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, inclusive = true) // Limpiar el back stack
                .build()
        )
    }, modifier = Modifier
        .width(350.dp)
        .padding(2.dp)
        .height(55.dp), shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = Color.Black),
        border = BorderStroke(
            1.dp, Color(0xFF525252)
        )
    ) {
        // The text colour is set explicitly because the button's contentColor is black on a black
        // container.
        Text("Cerrar Sesión", fontSize = 20.sp, color = Color.White)

    }
}

/**
 * The parameters are plain strings captured at composition, so onClick uses the values from the
 * most recent recomposition, not live reads of the state.
 */
@Composable
fun botonGuardar(
    name: String,
    email: String,
    instagram: String,
    context: Context,
    navController: NavController,
    genero: String,
){
    val bbdd: BBDD = BBDD(context)
    // popBackStack sits inside the trailing lambda given to actualizarDatos. It runs only if and
    // when actualizarDatos invokes that lambda, not directly after the click.
    Button(onClick = {
        bbdd.actualizarDatos(name, email, instagram, genero, context) { navController.popBackStack() }
    }, modifier = Modifier
        .width(350.dp)
        .padding(2.dp)
        .height(55.dp), shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black)) {
        Text("Guardar", fontSize = 20.sp, color = Color.Black)

    }
}


/**
 * Delete-account button plus the confirmation dialog it controls.
 */
@Composable
fun botonEliminarCuenta(
    context: Context,
    email: String,
    navController: NavController
){
    // Dialog visibility lives only in this composable. Because LazyColumn disposes items that
    // scroll off screen, the flag resets to false if this item leaves composition.
    val mostrarAlerta = remember {
        mutableStateOf(false)
    }
    // The click only opens the dialog. Nothing is deleted here.
    Button(onClick = {
        mostrarAlerta.value = true
    }, modifier = Modifier
        .width(350.dp)
        .padding(2.dp)
        .height(55.dp), shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.Black),
       border = BorderStroke(
            1.dp, Color(0xFF525252)
        )
        ) {
        Text("Eliminar cuenta", fontSize = 20.sp, color = Color.White)

    }

    // The dialog is composed only while the flag is true. Its onDismissRequest, triggered by a
    // back press or a tap outside, clears the flag and removes it.
    if (mostrarAlerta.value){
        Dialog(onDismissRequest = { mostrarAlerta.value = false }) {
            // The card has a fixed 330 dp height. The inner column fills it and spaces the title
            // and both buttons evenly.
            Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White), elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            ), modifier = Modifier.height(330.dp)) {

                eliminarCuentaContent(mostrarAlerta = mostrarAlerta, context = context, correo = email, navController = navController)
            }
        }

    }



}

/**
 * Content of the delete-account dialog: delete the account, or cancel and close the dialog.
 */
@Composable
fun eliminarCuentaContent(mostrarAlerta: MutableState<Boolean>, context: Context, correo: String, navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("¿Eliminar cuenta?", color = Color.Black, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = raleway, textAlign = TextAlign.Center)
        // EliminarCuentaAction is called during composition, not on click. Its result is typed as
        // the button's () -> Unit handler, and that returned function is what runs on a press. The
        // cancel button below follows the same pattern with EliminarCuentaDismissAlert, which
        // receives the dialog flag.
        Button(onClick = EliminarCuentaAction(context, correo, navController), modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            border = BorderStroke(1.dp, Color(0xFF525252))) {
            // this is the button content's RowScope receiver, passed to the label function.
            MiCuentaLabels.deleteAccountLabel(this)
        }
        Button(onClick = EliminarCuentaDismissAlert(mostrarAlerta), modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.Black)) {
            MiCuentaLabels.cancelLabel(this)
        }
    }
}
