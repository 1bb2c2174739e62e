/*
 * Holds the static body of the trends screen as one lambda for a lazy-list item. Inside a single
 * 16dp-padded column it stacks an intro paragraph, a lead-in line, a header image, two numbered
 * trends with an image between them, and a closing summary. Nothing depends on state or the index,
 * so the output is identical on every call. Styling is written out on each Text, so a change made
 * to one paragraph has to be copied to the rest to keep them matching.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
 * Fixed content for the hairstyle trends screen.
 */
object DescubrirtendenciasContent {
    /**
     * The item index is ignored. The column's 16dp padding insets every child, so the other
     * paddings add to it.
     */
    internal val tendencias: @Composable LazyItemScope.(Int) -> Unit = { it: Int ->
        Column(
        modifier = Modifier.fillMaxWidth()
        .padding(16.dp), // Fill the entire screen width
        verticalArrangement = Arrangement.Top, // Align the content to the top
        horizontalAlignment = Alignment.CenterHorizontally // Horizontally center the content
        ) {

        // Blocks carry only bottom padding, so each gap is exactly 16dp. Adding top padding as
        // well would double the spacing.
        Text(
        text = "En la actualidad, las tendencias en peinados para hombres están marcadas por una combinación de estilos clásicos reinventados y opciones más modernas y atrevidas.",
        modifier = Modifier.padding(bottom = 16.dp),
        fontSize = 18.sp,
        fontFamily = raleway,
        color = Color(0xFFF2EEEF),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
        )

        // The text colour here differs from the colour used on the "how to ask for a cut" screen.
        Text(
        text = "Entre las tendencias más destacadas se encuentran:",
        modifier = Modifier.padding(bottom = 16.dp),
        fontSize = 18.sp,
        fontFamily = raleway,
        color = Color(0xFFF2EEEF),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
        )
        // The image spans the column's inner width, 16dp in from each edge. Crop fills that width
        // and clips any overflow.
        Image(
        painter = painterResource(id = R.drawable.tendencias),
        contentDescription = null, // Puedes proporcionar una descripción si lo deseas
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        contentScale = ContentScale.Crop
        )

        // The numbered items get an extra 12dp at the start and end, which indents them 28dp from
        // the screen edge, compared with 16dp for the intro and summary.
        Text(
        text = "1. Cortes degradados y desvanecidos:  Los cortes degradados y desvanecidos siguen siendo extremadamente populares. Estos estilos se caracterizan por tener una transición suave entre longitudes, creando un aspecto limpio y bien definido.",
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
        fontSize = 18.sp,
        fontFamily = raleway,
        color = Color(0xFFF2EEEF),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
        )

        // Images get no side padding, so they span the column's full inner width, while the
        // numbered tips around them are 24dp narrower. For a column of width W, the image is W
        // minus 32dp wide and the tip text at most W minus 56dp; on a 360dp column that is 328dp
        // against 304dp. The bottom padding sits inside the image's bounds, so the 16dp gap below
        // counts toward its measured height.
        Image(
        painter = painterResource(id = R.drawable.textura),
        contentDescription = null, // Puedes proporcionar una descripción si lo deseas
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        contentScale = ContentScale.Crop
        )

        // This tip uses the same side inset as tip 1. No Text here sets fillMaxWidth, so a tip
        // that wraps fills its width of W minus 56dp and reads left-aligned. A line shorter than
        // that is centred by the column's CenterHorizontally, and TextAlign.Start then acts only
        // within the text's own box.
        Text(
        text = "2. Peinados texturizados: El uso de productos de styling para crear textura y definición en el cabello está en alza. Desde pastas hasta ceras y arcillas, estos productos permiten experimentar con diferentes estilos, desde looks despeinados hasta acabados más estructurados.",
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
        fontSize = 18.sp,
        fontFamily = raleway,
        color = Color(0xFFF2EEEF),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
        )

        // The leading "\n" adds an empty line above the summary on top of the 16dp gap.
        Text(
        text = "\nEn resumen, las tendencias actuales en peinados para hombres abarcan una amplia gama de estilos, desde los clásicos hasta los más modernos y atrevidos. La clave está en encontrar el estilo que mejor se adapte a la personalidad y la estructura del cabello de cada individuo.",
        modifier = Modifier.padding(bottom = 16.dp),
        fontSize = 18.sp,
        fontFamily = raleway,
        color = Color(0xFFF2EEEF),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
        )


    }
    }
}
