/*
 * Holds the static body of the advice screen on asking for a cut as one lambda that a lazy list
 * calls for an item. From top to bottom it lays out an opening tip, a bridging sentence, three
 * more numbered tips and four cropped illustrations separated by spacers. It reads nothing from
 * state or its argument, so every call renders identical content. The text styling is written out
 * on each Text rather than shared, so changing the look of one paragraph means editing every Text
 * or the paragraphs drift apart.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

/**
 * Fixed content for the "how to ask for a cut" screen. It holds the tips text followed by four
 * illustrations.
 */
object ComopedircorteContent {
    /**
     * The Int item index is ignored, so every item this lambda renders shows the same column. The
     * column fills the width but adds no padding of its own, so each child sets its own inset.
     */
    internal val consejos: @Composable LazyItemScope.(Int) -> Unit = { it: Int ->
        Column(
            modifier = Modifier.fillMaxWidth(), // Fill the entire screen width
            verticalArrangement = Arrangement.Top, // Align the content to the top
            horizontalAlignment = Alignment.CenterHorizontally // Horizontally center the content
        ) {
            // Every paragraph repeats the same size, font, colour and weight. Those explicit
            // arguments override the matching values in bodyLarge, so editing the theme style
            // alone will not change them. Each paragraph has 8dp padding on all sides, so
            // neighbouring paragraphs end up 16dp apart.
            Text(
                text = " 1. Consulta al barbero o peluquero: Si no estás seguro de qué corte de cabello se adapta mejor a ti, consulta con un barbero o peluquero profesional. Ellos tienen la experiencia necesaria para evaluar tus características y recomendarte cortes que te favorezcan.",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp,
                fontFamily = raleway,
                color = Color(0xFFDAE2EF),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // The leading "\n" adds an empty line inside the text on top of the 16dp padding gap.
            // Removing it tightens the spacing between paragraphs. The same applies to the
            // numbered tips below.
            Text(
                text = "\nPero también puede ser que ya sepas que cortes quieres recurre a lo siguiente:",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp,
                fontFamily = raleway,
                color = Color(0xFFDAE2EF),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // None of these Text calls sets fillMaxWidth, so each is only as wide as its wrapped
            // lines, and at most the column width minus the 16dp of horizontal padding. A
            // paragraph long enough to wrap fills that width and reads left-aligned. A line
            // shorter than the column is centred as a block by CenterHorizontally, and
            // TextAlign.Start then acts only inside that block. For example, in a 360dp column
            // this tip wraps within 344dp.
            Text(
                text = "\n2. Revisa revistas y catálogos de moda: Ojea revistas de moda y catálogos de peinados para obtener ideas e inspiración. Observa los cortes de cabello que te llamen la atención y anota aquellos que consideres más adecuados a tu estilo personal.",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp,
                fontFamily = raleway,
                color = Color(0xFFDAE2EF),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // This is the shortest tip. It lines up with the others at the 8dp start inset only
            // while its text wraps across the available width. If it were trimmed to a single
            // short line, the column would centre it instead.
            Text(
                text = "\n3. Busca inspiración en las redes sociales: Navega por las redes sociales y sigue a influencers de moda. ¡Allí es donde se encuentra la inspiración!",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp,
                fontFamily = raleway,
                color = Color(0xFFDAE2EF),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // No space follows "4." here, unlike the other numbers, so this tip renders slightly
            // differently. In the images after this tip, fillMaxWidth comes before padding(16.dp),
            // so each picture is inset 16dp inside the full width. Crop fills those bounds and
            // clips whatever overflows. Together with the 16dp Spacer, this leaves 48dp between
            // pictures.
            Text(
                text = "\n4.Observa a las personas que van a tu alrededor: A veces, simplemente observar a otras personas en la calle o en lugares públicos puede darte ideas. Toma nota de los cortes de cabello que te gusten y te representen, y muéstraselos a tu barbero o peluquero.",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp,
                fontFamily = raleway,
                color = Color(0xFFDAE2EF),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )

            // Imagen 1
            Image(
                painter = painterResource(id = R.drawable.gustoscortes),
                contentDescription = null, // Puedes proporcionar una descripción si lo deseas
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentScale = ContentScale.Crop
            )

            // Espacio entre las imágenes
            Spacer(modifier = Modifier.height(16.dp))

            // Imagen 2
            Image(
                painter = painterResource(id = R.drawable.estilico),
                contentDescription = null, // Puedes proporcionar una descripción si lo deseas
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentScale = ContentScale.Crop
            )
            // Espacio entre las imágenes
            Spacer(modifier = Modifier.height(16.dp))

            // Imagen 3
            Image(
                painter = painterResource(id = R.drawable.abordable),
                contentDescription = null, // Puedes proporcionar una descripción si lo deseas
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentScale = ContentScale.Crop
            )
            // Espacio entre las imágenes
            Spacer(modifier = Modifier.height(16.dp))

            // Imagen 4
            Image(
                painter = painterResource(id = R.drawable.fotografias),
                contentDescription = null, // Puedes proporcionar una descripción si lo deseas
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
