/*
 * Builds one navigation button for a bottom bar: a white 24dp icon stacked over 13sp raleway text,
 * both centred, that navigates to a route when tapped. The caller supplies the modifier, so it
 * decides the button's size and place. It also supplies the label's weight, which can set one
 * button apart from the rest.
 */
package com.melneria.whatcut.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.melneria.whatcut.ui.theme.raleway

/**
 * One bottom-bar button: the icon over its label, opening the route when tapped.
 */
@Composable
fun BotonBarra(modifier: Modifier, icono: Int, navController: NavController, ruta: String, texto: String, fontWeight: FontWeight) {
    // ruta goes to navigate unchanged, so it must name a destination in the controller's graph or
    // navigate throws.
    IconButton(onClick = { navController.navigate(ruta) }, modifier = modifier) {
        // The column fills the button, so Center and CenterHorizontally place the icon and label
        // in the middle of whatever size the caller's modifier gives.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label text doubles as the icon's description, so screen readers and tests find
            // the button by that word.
            Icon(painter = painterResource(icono), contentDescription = texto, modifier = Modifier.size(24.dp), tint = Color.White)
            Text(
                text = texto,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = fontWeight,
                fontFamily = raleway,
                textAlign = TextAlign.Center
            )
        }
    }
}
