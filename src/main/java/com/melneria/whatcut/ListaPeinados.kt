/*
 * Holds fixed catalogues of haircut suggestions, each a list of Peinado values grouped by face
 * shape and by the "Hombre"/"Mujer" label, and a pager screen that shows one of them.
 * PeinadoListView receives whichever list a caller picks and hands it to PeinadoListItem. That
 * composable drives a HorizontalPager of images, reads the pager's current page to show the
 * matching name and description below it, and moves the pager forward one page from a button. The
 * lists are plain top-level vals, so every screen that shows them reads the same instances.
 */
package com.melneria.whatcut

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melneria.whatcut.ui.theme.WhatCutTheme
import com.melneria.whatcut.ui.theme.raleway

import kotlinx.coroutines.launch

/**
 * Square-face list: both labels are mixed here, while peinados_CuadradaMujer holds further "Mujer"
 * entries for the same shape. In each entry, hombreMujer is named in its own position, so the
 * face-shape string after it is still passed by position.
 */
val peinados_cuadrada = listOf(
    Peinado("BuzzCut", "El rapado de toda la vida. Si tienes una cara cuadrada, enseñarás lo atractivo que es tu rostro!", R.drawable.buzzcut_cuadrada,
        hombreMujer = "Hombre", "Cuadrada"),
    Peinado("High fade with quiff", "Un degradado alto y peinándotelo con el estilo 'Quiff'", R.drawable.quiff,
        hombreMujer = "Hombre", "Cuadrada"),
    Peinado("Crew Cut", "Estilo clásico fácil de mantener y popular en entornos deportivos.", R.drawable.crewcut,
        hombreMujer = "Hombre", "Cuadrada"),
    Peinado("Corte en capas", "Las capas pueden agregar volumen y suavizar las líneas fuertes de una cara cuadrada.", R.drawable.encapas,
        hombreMujer = "Mujer", "Cuadrada"),
    Peinado("Raya en medio", "Este estilo puede ayudar a alargar la cara", R.drawable.rallaenmedio,
        hombreMujer = "Mujer", "Cuadrada"),
    Peinado("Largo y liso", "Este estilo puede suavizar las líneas fuertes de una cara cuadrada", R.drawable.largoyliso,
        hombreMujer = "Mujer", "Cuadrada"),
    Peinado("Pelo largo con ondas o rizos", "Las ondas o rizos pueden agregar volumen y suavizar las líneas fuertes de una cara cuadrada.", R.drawable.largondas,
        hombreMujer = "Mujer", "Cuadrada"),
)

/**
 * Long-face list, with both labels mixed; the pager shows entries in this declared order.
 */
val peinados_alargada = listOf(
    Peinado("SidePart", "Peinado hacia al lado de toda la vida. También le puedes incluir la línea, para darle un toque!", R.drawable.sidepart,
        hombreMujer = "Hombre", "Alargada"),
    Peinado("SideSwept CrewCut", "Una combinación entre peinarselo hacia el lado y dándole forma hacia atrás.", R.drawable.sidesweptcrewcut,
        hombreMujer = "Hombre", "Alargada"),
    Peinado("BrushUp", "El peinado hacia arriba de siempre. ¡Peinatelo con polvo de volumen y fliparás!", R.drawable.brushup,
        hombreMujer = "Hombre", "Alargada"),
    Peinado("Shaggy", "Un peinado despeinado que te hará ver muy bien.", R.drawable.shaghy,
        hombreMujer = "Hombre", "Alargada"),
    Peinado("Capas largas", "Las capas pueden agregar volumen y romper la longitud de la cara.", R.drawable.capaslargas,
        hombreMujer = "Mujer", "Alargada"),
    Peinado("Flequillo lateral", "Un flequillo lateral puede ayudar a acortar visualmente la longitud de la cara", R.drawable.lateral,
        hombreMujer = "Mujer", "Alargada")
)

/**
 * Round-face list with only "Hombre" entries; "Crew Cut" repeats the square list's entry,
 * including the shared crewcut drawable.
 */
val peinados_redonda = listOf(
    Peinado("Pompadour", "El tupé que te hará ver la cara menos redonda.", R.drawable.pompadour,
        hombreMujer = "Hombre", "Redonda"),
    Peinado("FrenchCrop", "De los más de moda actualmente además de ser muy cómodo", R.drawable.frenchcrop,
        hombreMujer = "Hombre", "Redonda"),
    Peinado("Crew Cut", "Estilo clásico fácil de mantener y popular en entornos deportivos.", R.drawable.crewcut,
        hombreMujer = "Hombre", "Redonda"),
    Peinado("Jopo", "El jopo es un peinado que te hará ver muy bien.", R.drawable.jopo,
        hombreMujer = "Hombre", "Redonda"),
    Peinado("Cola de pato", "Este corte tiene volumen en parte superior y lados cortos, así alargarás la cara", R.drawable.coladepato,
        hombreMujer = "Hombre", "Redonda"),
    Peinado("Bro flow", "Pelo largo, que hará tu cara menos redonda", R.drawable.broflow,
        hombreMujer = "Hombre", "Redonda")
)

/**
 * Oval-face list with only "Hombre" entries; the women's oval styles are kept apart in
 * peinados_OvaladaMujer.
 */
val peinados_ovalada = listOf(
    Peinado("UnderCut", "Peinado hacia atrás. Si lo tienes largo te quedará muy bien.", R.drawable.undercut,
        hombreMujer = "Hombre", "Ovalada"),
    Peinado("MidPart", "El pelo libre de siempre, cada vez más en tendencia", R.drawable.midpart,
        hombreMujer = "Hombre", "Ovalada"),
    Peinado("Fauxhawk", "Con este peinado te verás muy bien, además de ser fácil de peinar", R.drawable.fauxhawk,
        hombreMujer = "Hombre", "Ovalada"),
    Peinado("Rizos gruesos y con volumen", "Los rizos gruesos y con volumen pueden agregar volumen y suavizar las líneas fuertes de una cara ovalada.", R.drawable.rizosgruesosyvolumen,
        hombreMujer = "Hombre", "Ovalada"),
    Peinado("Corte mediano", "Un corte mediano puede venirte bien para este rostro", R.drawable.cortemediano,
        hombreMujer = "Hombre", "Ovalada")
)

/**
 * "Mujer" entries for oval faces, kept in their own list so a caller can pass them to the pager on
 * their own.
 */
val peinados_OvaladaMujer = listOf(
    Peinado("Long Bob", "Este corte de pelo es perfecto para las mujeres con la forma de la cara alargada u ovalada.", R.drawable.longbob2,
        hombreMujer = "Mujer", "Ovalada"),
    Peinado("Micro Bob", "Este corte de pelo es ideal y cómodo de llevar.", R.drawable.microbob,
        hombreMujer = "Mujer", "Ovalada"),
    Peinado("Melena", "Este corte de pelo queda muy estético favoreciendo tu tipo de rostro.", R.drawable.melena2,
        hombreMujer = "Mujer", "Ovalada")
)

/**
 * "Mujer" entries for long faces; the first reuses the longbob drawable that
 * peinados_CuadradaMujer also uses.
 */
val peinados_AlargadaMujer = listOf(
    Peinado("Bob corto o long bob", " Este corte de pelo es perfecto para rostros alargados. Los cortes de pelo con raya en medio son ideales.", R.drawable.longbob,
        hombreMujer = "Mujer", "Alargada"),
    Peinado("Melena midi capeada o corte bob", "Este corte de pelo es ideal para rostros alargados. Los cortes de pelo con raya en medio son ideales.", R.drawable.melenamidi,
        hombreMujer = "Mujer", "Alargada"),
    Peinado("Pixie para cara alargada", "Este corte de pelo es ideal para rostros alargados. Es un corte de pelo corto que favorece las facciones alargadas.", R.drawable.pixialargada,
        hombreMujer = "Mujer", "Alargada")
)

/**
 * "Mujer" entries for round faces.
 */
val peinados_RedondaMujer = listOf(
    Peinado("Corte pixie", " Este corte de pelo es ideal para rostros redondos. Es un corte de pelo corto que favorece las facciones redondeadas", R.drawable.pixi1,
        hombreMujer = "Mujer", "Redonda"),
    Peinado("Bob corto", "Este corte de pelo es ideal para rostros redondos. Es un corte de pelo que termina a la altura de las clavículas.", R.drawable.bobcorto,
        hombreMujer = "Mujer", "Redonda"),
    Peinado("Long bob", "Este corte de pelo es perfecto para rostros redondos. Es una versión del bob que llega a la altura de los hombros6.", R.drawable.boblargo,
        hombreMujer = "Mujer", "Redonda")
)

/**
 * "Mujer" entries for square faces; "Long bob y flequillo" shares R.drawable.longbob with
 * peinados_AlargadaMujer.
 */
val peinados_CuadradaMujer = listOf(
    Peinado("Melena", "Este corte de pelo largo favorece a los rostros cuadrados. Lo ideal es que la melena esté algo escalada para tener más volumen y movimiento.", R.drawable.melena1,
        hombreMujer = "Mujer", "Cuadrada"),
    Peinado("Corte en capas y ondulado", "Este corte de pelo con capas y ondas suaviza las facciones de un rostro cuadrado", R.drawable.capasondulado,
        hombreMujer = "Mujer", "Cuadrada"),
    Peinado("Long bob y flequillo", "Este corte de pelo es ideal para las mujeres de cara cuadrada. El flequillo debe estar sobre las cejas y aligerarlo un poco", R.drawable.longbob,
        hombreMujer = "Mujer", "Cuadrada")
)


/**
 * Outer wrapper that pads and centres the pager screen, passing the given list through unchanged
 * as the pages to show.
 */
@Composable
fun PeinadoListView(peinados: List<Peinado>) {
    var index by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // All pager state lives inside PeinadoListItem, so the selected page survives
        // recomposition only as long as that child stays in the composition.
        PeinadoListItem(
            tipo_peinados = peinados,
            onIndexChange = { newIndex -> index = newIndex }
        )
    }
}

/**
 * Expects a non-empty list, because the lines below index it with the pager's current page, which
 * starts at 0. The pager and the text under it share pagerState, so swiping and pressing the
 * button both change which name and description are shown.
 */
@Composable
fun PeinadoListItem(
    tipo_peinados: List<Peinado>,
    onIndexChange: (Int) -> Unit
) {
    // pageCount is a lambda read by the pager, so it returns the size of whatever list this call
    // received.
    val pagerState = rememberPagerState(pageCount = { tipo_peinados.size })
    Column (
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Each page is composed from its own index, so for a list of 3 the pages are 0, 1 and 2,
        // each showing that Peinado's image.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val peinado = tipo_peinados[page]

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Grey rounded card framing the image; its shape builds the same
                // RoundedCornerShape type that is imported above.
                Card(
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFCACACA))
                ) {
                    // painterResource loads the drawable id stored in the Peinado. The fixed 250dp
                    // size keeps every page the same height whatever the image's own proportions.
                    // A null contentDescription means accessibility services skip the image, so
                    // the name text below carries the meaning.
                    Image(
                        painter = painterResource(id = peinado.imagenResId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(250.dp)
                            .clip(MaterialTheme.shapes.small),
                        alignment = Alignment.Center
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Reading currentPage inside composition makes the title and description recompose
        // whenever the pager settles on another page, whether it got there by a swipe or by the
        // button.
        val selectedPage = pagerState.currentPage
        // Same list and same index as the visible page, so the text always matches the image
        // shown.
        val peinado = tipo_peinados[selectedPage]

        Text(
            text = peinado.nombre,
            color = Color(0xFFF2EEEF),
            fontFamily = raleway,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Descriptions can span several lines, so the text fills the width and is centred to line
        // up with the centred title and image.
        Text(
            text = peinado.descripcion,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            color = Color(0xFFF2EEEF),
            fontFamily = raleway,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // scrollToPage is a suspend function, so the click handler needs a coroutine scope.
        // rememberCoroutineScope ties that scope to this composable and cancels its jobs when the
        // composable leaves the composition.
        val scope = rememberCoroutineScope()
        Button(
            // Jumps the pager to the next style
            onClick = {
                scope.launch {
                    // scrollToPage moves to the target page with no animation, unlike
                    // animateScrollToPage. Reading currentPage at click time means two quick taps
                    // each add one page from wherever the pager stands.
                    pagerState.scrollToPage(
                        pagerState.currentPage + 1,
                    )
                }
            },
            modifier = Modifier
                .width(340.dp)
                .height(60.dp)
                .padding(8.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            content = { Text(
                text = "Siguiente",
                color = Color(0xFF8794BA),
                textAlign = TextAlign.Center,
                fontFamily = raleway,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            ) }
        )
    }
}

/**
 * Preview wraps only the app theme with empty content, so it renders no pager and needs no list.
 */
@Preview
@Composable
fun ListaPeinadosPrev() {
    WhatCutTheme {
    }
}
