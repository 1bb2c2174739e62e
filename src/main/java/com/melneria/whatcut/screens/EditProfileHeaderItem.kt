/*
 * Renders a header for a lazy list item: first the card from cardUsuarioperfil, then the user
 * name, then an Instagram icon beside the Instagram handle. Both names are read from MutableState
 * values, so Compose redraws them whenever usuario or usuarioIg changes. The email, context,
 * bitmap and NavController are not used here beyond being passed to the card.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.Image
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
import androidx.navigation.NavController

import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

/**
 * bitmap may be null and is handed to cardUsuarioperfil as is; this class never reads it.
 */
class EditProfileHeaderItem(
    private val correo: String,
    private val context: Context,
    private val bitmap: Bitmap?,
    private val navController: NavController,
    private val usuario: MutableState<String>,
    private val usuarioIg: MutableState<String>
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Called first, so the card is emitted before the name and the Instagram row.
        cardUsuarioperfil(correo, context, bitmap, navController)
        // Reading usuario.value here subscribes the text to that state; an empty name still takes
        // its 16 dp padding on the start, top and end.
        Text(
            text = usuario.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = raleway,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // Centers icon and handle on both axes, with 2 dp above and 8 dp below as the gap around
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The contentDescription gives screen readers a label, and the icon is drawn at 14 dp
            // whatever the drawable's own size.
            Image(
                painter = painterResource(id = R.drawable.instagramicon),
                contentDescription = "Icono de Instagram",
                modifier = Modifier.size(14.dp)
            )
            // The 4 dp padding on every side keeps the handle off the icon; it redraws when
            // usuarioIg changes.
            Text(
                text = usuarioIg.value,
                modifier = Modifier.padding(4.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
