package com.melneria.whatcut.screens

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

/**
 * Root of the e-mail registration screen: a full-size black Scaffold whose inner padding is
 * applied to a Column, so the form never sits under the system bars. The same navController and
 * context are passed down to the form.
 */
@Composable
fun RegisterwEmail(modifier: Modifier = Modifier,navController: NavController,context: Context) {

    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        containerColor = Color.Black

    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            contentRegisterwEmail(navController, context)

        }
    }
}


@Composable
fun contentRegisterwEmail(navController: NavController, context: Context) {

    // All form state is created here and handed down as MutableState objects. Child composables
    // write into these same objects, and the "Crear cuenta" click reads them. remember keeps the
    // values across recompositions but not across a configuration change.
    val checked = remember { mutableStateOf(false) }
    // Nullable: there may be no software keyboard controller. submitFormRegistro therefore calls
    // hide() through a safe call.
    val controller = LocalSoftwareKeyboardController.current
    val email=remember { mutableStateOf("") }
    val password=remember { mutableStateOf("") }
    val usuario= remember { mutableStateOf("") }
    // Stays "" until an option is clicked in the genero dropdown, which writes the chosen text
    // here.
    var genero = remember { mutableStateOf("") }
    // Starts false. Only the password InputField receives this state, and it is changed there
    // through reglaContrasena on each keystroke. The same value picks the password field's visual
    // transformation and is passed to submitFormRegistro.
    val passsegura=remember { mutableStateOf(false) }

    Column (
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime),//ajusta el tamaño de la pantalla cuando aparece el teclado
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        // The header and the LazyColumn split the height left after the ime padding by their
        // weights, 0.6 and 1. That gives the header 0.6 / 1.6 = 37.5% and the form 62.5%; on a
        // 800dp-high area that is 300dp and 500dp.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children: the background photo is drawn first, cropped to fill the
            // whole header, and the logo is drawn over it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(R.drawable.loginpersona),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )

                // Modifier order matters here. size(200.dp) fixes a 200×200 box, and padding(top =
                // 80.dp) is then taken from inside it. The logo is drawn in the lower 200×120
                // area, which pushes it down from the exact centre.
                Image(
                    painter = painterResource(R.drawable.newlogo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.Center)
                        .padding(top = 80.dp)
                )
            }
        }


        // Takes weight 1 of the outer Column and scrolls its content, so the form stays reachable
        // when the keyboard shrinks the screen.
        LazyColumn (
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // The whole form is a single lazy item, so it scrolls as one block rather than row by
            // row.
            item{
                Text(
                    "¡Vamos a empezar!",
                    fontFamily = raleway,
                    color = Color.White,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center,


                    )
                Text(
                    "Regístrate para continuar",
                    fontFamily = raleway,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,


                    )

                // The first argument, number, is the label shown on the field. No passsegura is
                // given, so typing here only updates usuario.
                InputField(number = "Usuario",iconStart = R.drawable.user, placeholder = "Tu nombre",value = usuario, visualTransformation = VisualTransformation.None)
                InputField(number = "Email",iconStart = R.drawable.mail, placeholder = "Correo electrónico",value = email, visualTransformation = VisualTransformation.None)
                genero(genero)
                // passsegura is passed positionally as the fifth parameter, and only this field
                // gets it. Typing here is therefore the only thing that runs the password rule.
                // When passsegura is true the text is shown as dots, otherwise in plain text.
                InputField(number = "Contraseña",iconStart = R.drawable.password, placeholder = "Contraseña",value = password,passsegura, visualTransformation = if(passsegura.value) PasswordVisualTransformation() else VisualTransformation.None)
                Spacer(modifier = Modifier)

                Box (
                    modifier=Modifier
                        .weight(0.4f)
                        .fillMaxWidth()
                ){
                    Column (
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The click reads every state's .value at that moment, so the latest input
                        // is submitted. Only exceptions thrown while submitFormRegistro itself
                        // runs are caught here. They are logged under "FirestoreError" and the
                        // screen stays as it is.
                        ButtonUniversal("Crear cuenta", {
                            try {
                               submitFormRegistro(email.value,password.value,usuario.value,checked.value,context,controller,genero.value,passsegura.value,navController)


                            }catch (e: Exception){
                                    Log.e("FirestoreError", "Error al recuperar datos: ${e.message}")
                                }

                        }, Color(0xFFFE2B14), ImageVector.vectorResource(R.drawable.whatslogo))

                        // The checkbox writes into checked, which submitFormRegistro receives as
                        // the terms-accepted flag.
                        Row (modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = checked.value,
                                onCheckedChange = { checked.value = it },


                                )
                            Box (

                            ){
                                Text("He leído y acepto los",
                                    fontFamily = raleway,
                                    fontWeight = FontWeight.Normal, fontSize = 12.sp, color = Color.White)
                                Text("Términos y Condiciones",
                                    fontFamily = raleway,
                                    fontWeight = FontWeight.Normal, fontSize = 12.sp, color =

                                    Color(0xFFafee28)
                                )
                                Text("y la Política de Privacidad",
                                    fontFamily = raleway,
                                    fontWeight = FontWeight.Normal, fontSize = 12.sp, color = Color.White)
                            }

                        }
                        Spacer(modifier = Modifier)
                        Text("Ingresa con un proveedor",
                            fontFamily = raleway,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            )
                        // Its Google button only shows a toast and does not register.
                        SocialLoginRow()

                        Spacer(modifier = Modifier)

                        Row (modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            ) {



                            Text(
                                text = "Accede a tu cuenta ",
                                fontFamily = raleway,
                                fontWeight = FontWeight.Normal, fontSize = 15.sp, color = Color.White
                            )
                            Text(
                                text = "ingresar",
                                fontFamily = raleway,
                                fontWeight = FontWeight.Normal, fontSize = 15.sp, color =
                                Color(0xFFafee28),
                                modifier = Modifier.clickable {
                                    // navigate adds the "login" route on top of the back stack, so
                                    // Back returns to this screen.
                                    navController.navigate("login")
                                }
                            )
                        }
                    }
                }
            }

        }

    }
}

/**
 * Read-only dropdown for gender with three fixed options. The shown text lives in local state that
 * starts as "Género", and the caller's genero is written only when an option is clicked. Until
 * then the field shows "Género" while genero stays "". Opening and closing is toggled by
 * onExpandedChange, and the arrow icon follows the expanded state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun genero(genero: MutableState<String>){
    // Listado de opciones
    val options = listOf("Hombre", "Mujer", "Otro")
    // Estado para el menú desplegable
    val expanded = remember { mutableStateOf(false) }
    // Estado para la opción seleccionada
    val selectedOptionText = remember { mutableStateOf("Género") }
    // The text is grey while the starting "Género" is shown and turns white once a real option is
    // picked. For example, picking "Mujer" changes the colour from 0xFF757575 to white.
    val color = if(selectedOptionText.value == "Género") Color(0xFF757575) else Color.White


    // The field uses width(350.dp), then padding(2.dp), then height(55.dp). The padding comes out
    // of the 350dp width, while the 55dp height is added inside it, so the field is 350dp wide and
    // 59dp tall in total.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // ExposedDropdownMenuBox para combinar TextField y menú
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value }
        ) {
            // TextField para mostrar la opción seleccionada
            OutlinedTextField(
                value = selectedOptionText.value,
                onValueChange = { },
                modifier= Modifier
                    .width(350.dp)
                    .padding(2.dp)
                    .height(55.dp)
                    .menuAnchor(),
                readOnly = true,
                textStyle = TextStyle(
                    color = color,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start
                    ),
                placeholder = {
                    Text(
                        text = "Género",
                        color = Color(0xFF787680),
                        fontSize = 15.sp,
                        fontFamily = raleway,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,

                        )
                },
                trailingIcon = {



                    Icon(
                        imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = "Abrir menú desplegable"
                    )

                },
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0xFF464646),
                )
            )

            // Menú desplegable
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // Each click sets the shown text, closes the menu and copies the option into the
                // caller's genero, keeping the field and the form value in step.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(text = option) },
                        onClick = {
                            selectedOptionText.value = option // Actualiza la opción seleccionada
                            expanded.value = false // Cierra el menú
                            genero.value = option
                        }
                    )
                }
            }
        }
    }
}

/**
 * One field of the form: its label, icon and placeholder. With passsegura, typing runs the form's
 * password rule, which sets passsegura and colours the text.
 */
@Composable
fun InputField(number: String, iconStart: Int, placeholder: String, value: MutableState<String>,
               passsegura: MutableState<Boolean>? = null, visualTransformation: VisualTransformation) {
    // Each field keeps its own text colour, starting white. It only changes in fields that
    // received passsegura, where it becomes whatever reglaContrasena returns.
    val textColor = remember { mutableStateOf(Color.White) }
    // In onValueChange the rule is called with the new text it while value still holds the
    // previous text. Only after that is the new text stored, so the order of these two lines
    // decides what reglaContrasena sees in value.
    OutlinedTextField(
        value = value.value,
        onValueChange = {
            if (passsegura != null) textColor.value = reglaContrasena(it, value, passsegura)
            value.value = it
        },
        modifier = Modifier
            .width(350.dp)
            .padding(2.dp),
        label = { Text(text = number, fontFamily = raleway) },
        leadingIcon = { Icon(painter = painterResource(iconStart), contentDescription = null, tint = Color(0xFF757575)) },
        placeholder = { Text(text = placeholder, color = Color(0xFF787680), fontFamily = raleway) },
        visualTransformation = visualTransformation,
        textStyle = TextStyle(color = textColor.value, fontSize = 21.sp, fontWeight = FontWeight.Normal, fontFamily = raleway),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color(0xFF464646))
    )
}

/**
 * The form's main button: its icon and text on the given colour.
 */
@Composable
fun ButtonUniversal(texto: String, onClick: () -> Unit, color: Color, icono: ImageVector) {
    // The modifier chain gives a 350dp-wide button. The 2dp padding comes out of that width, and
    // height(55.dp) applies inside the padding, so the outer height is 59dp.
    Button(
        onClick = onClick,
        modifier = Modifier
            .width(350.dp)
            .padding(2.dp)
            .height(55.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color, contentColor = Color.White)
    ) {
        // A 24dp icon, then the label 8dp to its right, both in white from contentColor.
        Icon(imageVector = icono, contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = texto, modifier = Modifier.padding(start = 8.dp), fontSize = 21.sp, fontWeight = FontWeight.Bold, fontFamily = raleway)
    }
}

/**
 * Sends the form to the server once every field is filled, the terms are accepted and the
 * password passes the form's rule; otherwise it says so and sends nothing.
 */
fun submitFormRegistro(email: String, password: String, usuario: String, checked: Boolean, context: Context,
                       controller: SoftwareKeyboardController?, genero: String, passsegura: Boolean, navController: NavController) {
    // Only a result equal to Variables.REGISTRO_EXITOSO leads to registration. Every other result
    // goes to the else branch.
    if (resultadoRegistro(usuario, email, password, genero, checked, passsegura) == Variables.REGISTRO_EXITOSO) {
        // The keyboard is hidden before registration starts. If there is no controller, this call
        // does nothing.
        controller?.hide()
        // A new BBDD is built from the context on every accepted submit. It is handed the form
        // values together with the context and navController.
        BBDD(context).registro(usuario, email, password, genero, context, navController)
    } else {
        // The same message is shown whatever check failed, so it does not tell the user which
        // field is at fault.
        Utils.mostrarToast(context, "Rellena todos los campos, acepta los términos y usa una contraseña con números")
    }
}

/**
 * The sign-in providers. Signing in with Google is not part of this build, so its button only
 * says so.
 */
@Composable
fun SocialLoginRow() {
    // The context is read here because the onClick lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Button(
            onClick = { Utils.mostrarToast(context, "El registro con Google no está disponible") },
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White)
        ) {
            // this is the RowScope of the button's content, handed to googleButtonContent to lay
            // out the button's inside.
            RegisterLabels.googleButtonContent(this)
        }
    }
}
