/*
 * Renders one scrollable-list entry with a Spanish guide on how to ask a barber for a haircut, as
 * a single vertical stack of headings, indented explanations, illustrations and sample requests.
 * The function only emits layout; it keeps no state and takes no callbacks. It must be called from
 * inside a lazy list item block, because it is declared on LazyItemScope. Every text block repeats
 * the same colour, size, weight and font settings, so a change to the look has to be applied to
 * each Text call.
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
 * The index argument does not affect what is drawn, so every call shows the same content.
 */
@Composable
fun LazyItemScope.ComopedircorteItem(index: Int) {
    // The Column stacks the children top to bottom in source order, so the numbered tips appear
    // exactly in the order written below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), // Padding externo
        verticalArrangement = Arrangement.Top, // Alinear arriba
        horizontalAlignment = Alignment.CenterHorizontally // Centrar horizontalmente
    ) {
        // The intro text has no fillMaxWidth, so if it ever fit on one line it would be centred by
        // the column, while TextAlign.Start only aligns lines inside its own bounds.
        Text(text = "Pedir un corte de pelo a tu barbero de manera clara y precisa es clave para obtener el estilo que deseas. Aquí tienes algunos consejos para hacerlo:",
            modifier = Modifier.padding(bottom = 16.dp),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Headings use only bottom padding, so they start at the column's left edge, 12dp further
        // left than the explanation text under them.
        Text(text = "1. Investiga y lleva referencias:",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Start and end padding come before fillMaxWidth, so the text is laid out in the column
        // width minus 24dp; with a 360dp column that is 336dp, which makes the text look indented
        // under its heading.
        Text(text = "Busca imágenes de cortes de pelo que te gusten de la biblioteca de estilos y añadelas a favoritos.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // contentDescription is null, so accessibility services treat the picture as decorative
        // and read only the surrounding text.
        Image(
            painter = painterResource(id = R.drawable.personafelizconmovil),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // Tip two follows the same pattern as tip one: heading, indented explanation, then a
        // full-width illustration.
        Text(text = "2. Conoce los nombres de los estilos utilizando el detector facial.",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // The style names are wrapped in escaped double quotes so that the quotation marks appear
        // in the displayed text.
        Text(text = "Familiarízate con los nombres de los estilos de corte de pelo. Algunos ejemplos incluyen \"fade\", \"undercut\", \"pixie\", \"bob\", \"melena\", etc.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Each drawable id is resolved through the generated R class, so renaming or removing an
        // image file stops this code from compiling.
        Image(
            painter = painterResource(id = R.drawable.contento),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // Tip three heading; its explanation below is split into two paragraphs.
        Text(text = "3. Describe el estilo que deseas:",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // The embedded \n forces a line break inside a single Text, so both paragraphs share one
        // padding and one indentation.
        Text(text = "Explica qué tan corto o largo quieres el pelo en los lados y en la parte superior.\nPuedes usar términos como \"desvanecido\", \"con capas\", \"dos dedos de largo\", \"texturizado\", \"con tijera\" o \"con máquina\".",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Illustration for tip three, with the same full-width, cropped, decorative settings as
        // the other images.
        Image(
            painter = painterResource(id = R.drawable.queestilo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // Unlike the headings before it, this heading has no trailing colon; the text is shown
        // exactly as written.
        Text(text = "4. Indica cómo peinas tu cabello",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // The \n again splits the explanation into two lines within the same indented block.
        Text(text = "Dile a tu barbero cómo sueles peinarte. Esto les ayudará a entender mejor qué tipo de corte te conviene.\nMenciona si usas productos como gel, cera o espuma.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // The 16dp bottom padding gives the same gap between this image and the next heading as
        // between any other two children.
        Image(
            painter = painterResource(id = R.drawable.quepedinado),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // Tip five heading, followed by its explanation and image in the same order as the earlier
        // tips.
        Text(text = "5. Comenta sobre cortes anteriores",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(text = "Si has tenido cortes que te han gustado o no, explícalo. Esto da una referencia clara de tus preferencias.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Illustration for tip five; its crop and width rules match the other images, so all
        // pictures line up at full column width.
        Image(
            painter = painterResource(id = R.drawable.ensenandocrote),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // Last numbered tip; after its image the layout changes to an unnumbered heading followed
        // by several sample sentences.
        Text(text = "6. Pregunta y escucha sugerencias",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(text = "Los barberos suelen tener experiencia y pueden sugerir estilos que podrían quedarte bien según tu tipo de cabello y la forma de tu rostro.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Last image in the column; the sample requests that follow have no illustrations.
        Image(
            painter = painterResource(id = R.drawable.escuchandobarbero),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )
        // The heading for the sample requests keeps the left-aligned heading style, so the
        // examples under it read as indented quotes.
        Text(text = "Unos ejemplos de como podrías pedir un corte:",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Each sample request is a separate Text with the indented body style, so adding a new
        // example means copying one of these blocks.
        Text(text = "Quiero un corte con los lados desvanecidos, pero no muy cortos, quizá un número 2, y la parte de arriba más larga, unos 3-4 centímetros, para poder peinarlo hacia atrás con cera.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(text = "Me gustaría un undercut con un fade suave en los lados y la parte superior más larga para poder peinarlo hacia un lado. No tan corto como un buzz cut.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // The last child also keeps its 16dp bottom padding, so the column ends with 16dp of that
        // gap plus the column's own 16dp outer padding, 32dp in total.
        Text(text = "Prefiero un corte clásico, algo sencillo, corto en los lados y un poco más largo en la parte superior, tal vez un poco texturizado para dar volumen.",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2EEEF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

    }
}
