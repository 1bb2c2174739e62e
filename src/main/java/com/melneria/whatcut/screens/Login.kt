/*
 * Builds the sign-in screen with Jetpack Compose. Login gives a black full-screen Scaffold and
 * hands its NavController and Context to contentLogin, which draws the rest. contentLogin keeps
 * the e-mail and password in composition state and splits the screen into two equal halves: a
 * picture with the logo on top, and a title, two fields, a sign-in button and a registration link
 * below. The button passes the current field values to BBDD.login, and the link moves to the
 * RegisterconEmail route. LoginPreview creates a controller and a Context so the screen can render
 * in a preview.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.melneria.whatcut.R
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway
import java.util.Locale

/**
 * Applies the Scaffold's innerPadding to the inner Column, so the content keeps clear of whatever
 * space the Scaffold reserves.
 */
@Composable
fun Login(modifier: Modifier = Modifier,navController : NavController,context: Context){
    Scaffold(modifier = modifier.fillMaxSize(),
        containerColor = Color.Black){ innerPadding ->
        Column(Modifier.padding(innerPadding),
            Arrangement.spacedBy(8.dp),
            Alignment.Start){
            // navController and context go through unchanged, because the button and the
            // registration link both need them.
            contentLogin(navController,context)
        }
    }
}
@Composable
fun contentLogin(navController: NavController,context: Context){
    // remember keeps both strings across recompositions but not across a configuration change, so
    // rotating the screen clears the fields.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // The ime insets add bottom padding equal to the open keyboard's height. The two weight(1f)
    // children then share what is left: on an 800dp screen each half gets 400dp, and with a 300dp
    // keyboard each gets 250dp, which pushes the fields up.
    Column(modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets.ime),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally){
        //Primera columna
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally){
            // Box draws its children in order, so the logo is painted over the cropped background
            // picture.
            Box(modifier = Modifier.fillMaxSize()){
                Image(painter = painterResource(R.drawable.loginpersona),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop)
                // size comes before padding, so the 80dp top padding is taken from inside the
                // 200dp square. The logo is fitted into a 200x120dp area and sits lower than the
                // exact centre.
                Image(painter = painterResource(R.drawable.newlogo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.Center)
                        .padding(top = 80.dp),

                )
            }

        }
        //Segunda columna
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally){
            // The explicit colour, size, weight, family and alignment override the matching values
            // in style, so only the 46sp line height comes from the typography copy.
            Text("Iniciar Sesión",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = Color(0xFFF2EEEF),
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = raleway,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
            )
            OutlinedTextField(value = email, onValueChange = { email = it.lowercase(Locale.ROOT)},
                modifier = Modifier
                    .width(350.dp)
                    .padding(2.dp)
                    .height(55.dp),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start,
                ),
                placeholder = { Text("Correo electrónico") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = Color(0xFF464646)
                ))
            // PasswordVisualTransformation only masks what is displayed. The password state still
            // holds the plain text that the button sends.
            OutlinedTextField(value = password, onValueChange ={password = it },
                modifier = Modifier
                    .width(350.dp)
                    .padding(2.dp)
                    .height(55.dp),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start,
                ),
                placeholder = { Text("Contraseña") },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = Color(0xFF464646)
                ))
            // A new BBDD is built on every tap and given the field values at that moment. The
            // e-mail is already lowercased by its field; the password goes as typed.
            Button(onClick = {
                BBDD(context).login(email,password,context,navController)
            },
                modifier = Modifier
                    .width(350.dp)
                    .padding(2.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black,
                ),
                content = { IniciarSesionLabel(this) }
            )

            // clickable is applied before padding, so the 16dp padding also responds to taps. A
            // tap anywhere on the row, on either text, navigates to the registration route on top
            // of this screen.
            Row(modifier = Modifier
                .clickable { navController.navigate(AppScreens.RegisterconEmail.route) }
                .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top){
                // The grey prompt and the blue "Registrate" text share one Row, so both belong to
                // the same tap target.
                Text("¿No tienes cuenta?",
                    modifier = Modifier,
                    color = Color(0xFF423838),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text("Registrate",
                    modifier = Modifier,
                    color = Color(0xFF4285F4),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = raleway,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
/**
 * showSystemUi draws the status and navigation bars around the preview.
 */
@Preview(showSystemUi = true)
@Composable
fun LoginPreview(){
    // A fresh controller is created inside the preview's composition so that Login gets the
    // NavController it needs.
    val controller = rememberNavController()
    // LocalContext.current can only be read during composition, which is why it is taken here
    // rather than passed in.
    val localcontext = LocalContext.current
    Login(navController = controller, context = localcontext)
}
