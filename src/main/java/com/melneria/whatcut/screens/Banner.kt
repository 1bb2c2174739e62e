/*
 * Shows a swipeable two-page banner carousel with a row of page indicators under it. Banner keeps
 * the pager state, maps each page index to a cardBanner call with its own drawable, caption and
 * route, and reads the current page to choose which indicator is drawn as a bar. cardBanner draws
 * one card: an image fills it, and a caption and an arrow button sit along its bottom edge.
 * Tapping the button sends the shared NavController to that card's route.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.melneria.whatcut.R
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway

/**
 * The opt-in is needed because HorizontalPager and rememberPagerState are marked as experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Banner(email: String, navController: NavController) {
    // The lambda returns 2, so the pager has only pages 0 and 1. The indicator row checks
    // pageCount, so raising this number also shows the third and fourth indicators.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // The indicator row reads this value: the pager's current page, whichever pages are composed.
    val pageNumber = remember { derivedStateOf { pagerState.currentPage } }
    Column(modifier =  Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // As the user swipes, pagerState.currentPage changes, and pageNumber and the indicator row
        // follow it. The 8dp horizontal content padding leaves 16dp less width for each page than
        // the pager has.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            contentPadding = PaddingValues(horizontal = 8.dp),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                // Page indices are matched by hand and there is no else branch, so any index other
                // than 0 or 1 would draw an empty page.
                0 -> {
                    cardBanner(R.drawable.banner1, "Descubre las últimas \ntendencias en\npeinados", AppScreens.DescubrirTendencias.route, navController)
                }
                // The route string given here is the one cardBanner's button passes to navigate
                // when tapped.
                1 -> {
                    cardBanner(R.drawable.banner2, "Como pedir el \ncorte que\nquieres", AppScreens.ComoPedirCorte.route,navController)
                }
            }
        }





        // The indicators are spaced 4dp apart and centred as a group, so the row stays centred
        // when one indicator grows from 6dp to 28dp wide.
        Row(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, androidx.compose.ui.Alignment.CenterHorizontally),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // The indicator whose index matches pageNumber is drawn as a 28x6 bar; every other one
            // is a 6x6 dot. There is one indicator for each page.
            Icon(
                painter = painterResource(id = if (pageNumber.value == 0) R.drawable.rectangle else R.drawable.elipse),
                contentDescription = "",
                modifier = if (pageNumber.value == 0) Modifier.height(6.dp).width(28.dp) else Modifier.size(6.dp),
                tint = Color.White
            )
            // For example, on page 1 this indicator is the 28x6 bar and the first one shrinks to a
            // 6x6 dot.
            Icon(
                painter = painterResource(id = if (pageNumber.value == 1) R.drawable.rectangle else R.drawable.elipse),
                contentDescription = "",
                modifier = if (pageNumber.value == 1) Modifier.height(6.dp).width(28.dp) else Modifier.size(6.dp),
                tint = Color.White
            )
            // Because pageCount is 2, this condition is false and the indicator is not composed.
            if (pagerState.pageCount > 2) Icon(
                painter = painterResource(id = if (pageNumber.value == 2) R.drawable.rectangle else R.drawable.elipse),
                contentDescription = "",
                modifier = if (pageNumber.value == 2) Modifier.height(6.dp).width(28.dp).padding(8.dp) else Modifier.size(6.dp),
                tint = Color.White
            )
            // Like the indicator above, this one only appears once the pager has more than three
            // pages.
            if (pagerState.pageCount > 3) Icon(
                painter = painterResource(id = if (pageNumber.value == 3) R.drawable.rectangle else R.drawable.elipse),
                contentDescription = "",
                modifier = if (pageNumber.value == 3) Modifier.height(6.dp).width(28.dp) else Modifier.size(6.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * The route must match a destination in navController's graph, or the navigate call will fail when
 * the button is tapped.
 */
@Composable
fun cardBanner(imagen: Int, texto: String, ruta: String, navController: NavController) {
    // Padding comes after the size in the chain, so the 26dp is taken from inside the 420x268 box.
    // The visible card is therefore 368x216, inset 26dp on every side.
    Card(
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.width(420.dp).height(268.dp).padding(26.dp)
    ) {
        // Box draws its children in order, so the Row below is drawn on top of the image.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // FillBounds stretches the drawable to the card's exact size and ignores its aspect
            // ratio.
            Image(
                painter = painterResource(id = imagen),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // SpaceBetween pushes the caption to the left edge and the button to the right edge.
            // Bottom alignment keeps both along the lower edge of the card.
            Row(modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
                ){
                // Line breaks in the caption come from the \n in each string passed in, not from
                // wrapping.
                Text(
                    text = texto,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                    color = Color(0xFFF2EEEF),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )

                // The bottom padding is the same 24dp as the caption's, so the button and the text
                // sit the same distance above the card's lower edge. The container is white at 20%
                // alpha, so the image shows through it.
                Button(onClick = { navController.navigate(ruta) }, modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ), shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.2f))){
                    Icon(painter = painterResource(id = R.drawable.ic_flecha_izq), contentDescription = null, modifier = Modifier.height(32.dp).width(32.dp), tint = Color.White)
                }
            }
        }
    }
}
