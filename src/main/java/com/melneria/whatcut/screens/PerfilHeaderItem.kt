/*
 * Draws the header of a profile list: the profile card from cardUsuarioperfilpersona, a centered
 * bold user name, and a row with an icon and the Instagram handle. Both texts read their
 * MutableState values during composition, so a change to usuario or usuarioIg recomposes them.
 * Tapping the row, on the icon or the handle, runs OpenInstagramProfile with the same usuarioIg
 * and context.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

internal class PerfilHeaderItem(
    private val context: Context,
    private val bitmap: Bitmap?,
    private val usuario: MutableState<String>,
    private val usuarioIg: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The card gets the bitmap exactly as given, and it may be null.
        cardUsuarioperfilpersona(context, bitmap)

        // Nombre de usuario del perfil
        Text(
            usuario.value,
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
            Color.White,
            18.sp,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center
        )

        // Icono de Instagram junto a nombre de usuario
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 8.dp)
                .clickable(
                    onClick = OpenInstagramProfile(usuarioIg, context)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 14dp icon sits before the handle and is centered vertically with it by the
            // row's alignment.
            androidx.compose.foundation.Image(
                painter = painterResource(id = R.drawable.instagramicon),
                contentDescription = "Icono de Instagram",
                modifier = Modifier.size(14.dp)
            )
            // Nombre de usuario en Instagram
            Text(
                text = usuarioIg.value,
                modifier = Modifier
                    .padding(4.dp),
                color = Color.White,
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                fontFamily = raleway,
                textAlign = TextAlign.Center
            )
        }
    }
}
