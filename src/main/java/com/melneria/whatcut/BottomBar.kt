/*
 * Draws the app's bottom navigation bar with four equal-width items (home, face scan, search and
 * profile) and highlights whichever one matches the current back-stack route. The current route is
 * read as Compose state, so a navigation change recomposes the bar and moves the highlight. The
 * profile item shows a user photo once the database callback supplies a bitmap, and a default
 * drawable until then.
 */
package com.melneria.whatcut

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.screens.BBDD
import com.melneria.whatcut.ui.BotonBarra
import com.melneria.whatcut.ui.theme.raleway

@Composable
fun BottomBar (modifier: Modifier = Modifier, navController: NavController) {

    // The context is passed to both database helpers and to the photo lookup.
    val context = LocalContext.current
    // Because this is collected as state, every navigation recomposes the bar and recomputes all
    // the selection flags below.
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    // With no back-stack entry or a null route this becomes an empty string, so no item matches
    // and all four show unselected.
    val currentRoute = navBackStackEntry?.destination?.route ?: ""
    val  bbdd = BBDD(context)
    // The returned value keys the effect below, so the photo is fetched again only when it
    // changes.
    val emailGoogle = DatabaseHelper(context).obtenerCorreo()
    // Held in remembered state so that assigning the callback's bitmap recomposes the profile
    // item. It starts as null, which shows the default image.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // The effect runs on first composition and restarts only when emailGoogle changes, not on
    // every recomposition. It uses the bbdd instance from the composition that launched it.
    LaunchedEffect(emailGoogle) {
        // The callback may deliver its bitmap later. Whenever it fires, it swaps the avatar in
        // through state.
        bbdd.latestUploadedPhoto(emailGoogle, context) { photoBitmap ->
            bitmap = photoBitmap
        }
    }

    NavigationBar(
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color(0xFF161616)
    )
    {
        // SpaceAround together with weight(1f) on each child gives the four items equal slots.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {

            //region Icono inicio
            val selectorHome = currentRoute == AppScreens.Inicio.route
            // Arguments are positional: icon resource, controller, target route, label and label
            // weight. Both the filled icon and the bold weight are chosen by the same route match.
            BotonBarra(modifier = Modifier.weight(1f),
                if (selectorHome) R.drawable.homeiconfilled else R.drawable.homeicon,
                navController,
                AppScreens.Inicio.route, "Inicio", if (selectorHome)  FontWeight.Bold else FontWeight.Normal )
            //endregion

            //region Icono de scanner de facial
            val selectorEscaneo = currentRoute == AppScreens.FaceDetector.route
            // Unlike the other items, this one also gets 4dp of padding inside its weighted slot.
            BotonBarra(modifier = Modifier
                .weight(1f)
                .padding(4.dp),
                if (selectorEscaneo) R.drawable.facidiconfilled else R.drawable.faceidicon,
                navController,
                AppScreens.FaceDetector.route, "Escanear cara", if (selectorEscaneo)  FontWeight.Bold else FontWeight.Normal )
            //endregion

            //region Icono de Buscar
            val selectorBuscar = currentRoute == AppScreens.FeedEstilos.route
            // Selected when the current route equals the FeedEstilos route.
            BotonBarra(modifier = Modifier.weight(1f),
                if (selectorBuscar) R.drawable.searchiconfilled else R.drawable.searchicon,
                navController,
                AppScreens.FeedEstilos.route, "Buscar",if (selectorBuscar)  FontWeight.Bold else FontWeight.Normal )
            //endregion


            // Icono de perfil
            val borderSize = if (currentRoute == AppScreens.EditarPerfil.route) 0.5.dp else 0.dp
            // On the profile route the avatar gets a 0.5dp white ring. On any other route the
            // border is zero width and transparent, so the layout size is unchanged.
            val colorBorder = if (currentRoute == AppScreens.EditarPerfil.route) Color.White else Color.Transparent
            val fontWeight = if (currentRoute == AppScreens.EditarPerfil.route) FontWeight.Bold else FontWeight.Normal

            // Tapping calls navigate with the profile route and no navigation options, even when
            // that screen is already showing.
            IconButton(
                onClick = {
                    navController.navigate(AppScreens.EditarPerfil.route)
                },
                modifier = Modifier.weight(1f)
            ) {
                // This column stacks the avatar above the label, centred inside the IconButton.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Mostrar el Bitmap o imagen predeterminada
                    if (bitmap != null) {
                        // The !! is needed because a delegated local property cannot be smart-cast
                        // after the null check. Crop fills the 26dp circle without distortion.
                        Image(
                            bitmap = bitmap!!.asImageBitmap(),
                            contentDescription = "Avatar",
                            modifier = Modifier
                                .size(26.dp)
                                .border(borderSize, colorBorder, CircleShape)
                                .clip(CircleShape)
                                .padding(0.5.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // The fallback is drawn slightly smaller, at 24dp, and scaled with Fit
                        // rather than Crop.
                        Image(
                            painter = painterResource(id = R.drawable.profiledefault),
                            contentDescription = "Ejemplo de usuario",
                            modifier = Modifier
                                .size(24.dp)
                                .border(borderSize, colorBorder, CircleShape)
                                .clip(CircleShape)
                                .padding(0.5.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The label's weight follows the same profile-route check as the border.
                    Text(
                        text = "Perfil",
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

    }
}
