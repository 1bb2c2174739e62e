/*
 * Shows a black screen with a circular logo for two seconds, then sends the user to the Login or
 * Inicio screen depending on the email returned by DatabaseHelper. splashscreen reads that email
 * during composition and starts a one-time coroutine. The coroutine waits, hides the logo, pops
 * the back stack and then navigates, while splash only draws the centered 200 dp logo.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.navigation.AppScreens
import kotlinx.coroutines.delay

@Composable
fun splashscreen(navController : NavController, context: Context) {

        // remember keeps this flag across recompositions, so it turns false only when the effect
        // below sets it.
        var showSplashScreen by remember { mutableStateOf(true) }
        val basededatos = DatabaseHelper(context)
        // The effect lambda captures this value from the composition in which the effect starts.
        val correo = basededatos.obtenerCorreo()
        // Keyed on Unit, so the two-second wait and the navigation run once while this composable
        // stays in the composition, not on every recomposition.
        LaunchedEffect(Unit) {
            delay(2000)
            showSplashScreen = false
            // Pops the top back stack entry before either branch navigates to the next screen.
            navController.popBackStack()

            // An empty email goes to Login after one more pop. Any other value goes straight to
            // Inicio.
            if (correo == ""){
                navController.popBackStack()
                navController.navigate(AppScreens.Login.route)

            }
            else{
                navController.navigate(AppScreens.Inicio.route)
            }
        }

        if (showSplashScreen) {
            splash()
        }

}
@Composable
fun splash(){

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(

            contentDescription = "Logo",
            modifier = Modifier
                .size(200.dp)
                .clip(CircleShape)
            ,
            painter = painterResource(R.drawable.newlogo)
        )
    }

}
