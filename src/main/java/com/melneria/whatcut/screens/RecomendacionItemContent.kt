/*
 * Builds the item content for the recommendation list: a completion banner image, a heading, and
 * then hairstyles chosen from the face shape and the two selection flags. The three MutableState
 * values are read when the lambda runs. They are logged and then used to fill a new Peinado list,
 * which is handed to PeinadoListView.
 */
package com.melneria.whatcut.screens

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.Peinado
import com.melneria.whatcut.PeinadoListView
import com.melneria.whatcut.R
import com.melneria.whatcut.peinados_AlargadaMujer
import com.melneria.whatcut.peinados_CuadradaMujer
import com.melneria.whatcut.peinados_OvaladaMujer
import com.melneria.whatcut.peinados_RedondaMujer
import com.melneria.whatcut.peinados_alargada
import com.melneria.whatcut.peinados_cuadrada
import com.melneria.whatcut.peinados_ovalada
import com.melneria.whatcut.peinados_redonda
import com.melneria.whatcut.ui.theme.raleway

/**
 * Returned as a LazyItemScope lambda, so it is placed as an item of a lazy list, and its state
 * reads happen when that item composes.
 */
fun RecomendacionItemContent(
    rostro: MutableState<String>,
    seleccionmujer: MutableState<Boolean>,
    seleccionhombre: MutableState<Boolean>
): @Composable() LazyItemScope.() -> Unit =
    {
        Image(
            painter = painterResource(id = R.drawable.completadoenterodetector),
            contentDescription = "Completado",
            modifier = Modifier
                .width(380.dp)  // Ancho fijo para la imagen
                .height(38.dp) // Altura fija para la imagen
        )

        Text(text = "Según la forma de tu cara, te recomendamos estos cortes",
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            fontSize = 31.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = MaterialTheme.typography.bodyLarge
        )

        Log.d("MainActivity", "rostro: ${rostro.value}")
        Log.d("MainActivity", "seleccionmujer: ${seleccionmujer.value}")
        Log.d("MainActivity", "seleccionhombre: ${seleccionhombre.value}")

        val peinados = ArrayList<Peinado>()
        if (seleccionhombre.value) {
            // Only these four shape strings match; any other rostro value adds nothing from this
            // branch.
            when (rostro.value) {
                "Redonda" -> peinados.addAll(peinados_redonda)
                "Cuadrada" -> peinados.addAll(peinados_cuadrada)
                "Ovalada" -> peinados.addAll(peinados_ovalada)
                "Alargada" -> peinados.addAll(peinados_alargada)
            }
        }

        if (seleccionmujer.value) {
            // This check is independent of the seleccionhombre branch. With both flags true, both
            // sets of lists are added, seleccionhombre's first: for example, "Ovalada" gives
            // peinados_ovalada followed by peinados_OvaladaMujer. With neither flag set, the list
            // passed on is empty.
            when (rostro.value) {
                "Redonda" -> peinados.addAll(peinados_RedondaMujer)
                "Cuadrada" -> peinados.addAll(peinados_CuadradaMujer)
                "Ovalada" -> peinados.addAll(peinados_OvaladaMujer)
                "Alargada" -> peinados.addAll(peinados_AlargadaMujer)
            }
        }

        PeinadoListView(peinados = peinados)
    }
