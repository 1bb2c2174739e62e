/*
 * Produces column content for when no face was detected: a centered bold message and a black,
 * rounded, raised button. Clicking the button sets the caller's caranodetectada state to false,
 * and the caller sees the change through that shared state. The button label comes from
 * FaceDetectorLabels.cerrarLabel.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.ui.theme.raleway

/**
 * Returns a lambda instead of drawing directly; nothing is laid out, and the remember below does
 * not run, until the caller invokes it inside a ColumnScope.
 */
@Composable
fun NoFaceDetectedContent(caranodetectada: MutableState<Boolean>): @Composable() ColumnScope.() -> Unit =
    {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The line break splits the message into two centered lines.
            Text(
                text = "No se ha detectado\nninguna cara",
                modifier = Modifier.padding(4.dp),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = raleway,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // Keying remember on the state object keeps one click lambda across recompositions,
            // and builds a new one only when a different state instance is passed.
            ElevatedButton(
                onClick = remember(caranodetectada) { { caranodetectada.value = false } },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp), // Aquí redondeamos el botón
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black // Color de fondo del botón
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 8.dp  // Elevación para el botón
                )
            ){
                // Passes the button's row scope so the label is laid out inside the button.
                FaceDetectorLabels.cerrarLabel(this)
            }
        }
    }
