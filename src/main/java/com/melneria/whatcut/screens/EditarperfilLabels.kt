/*
 * Supplies a ready-made Compose lambda that draws a bold white "Mi perfil" heading as the content
 * of a lazy list item.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.ui.theme.raleway

object EditarperfilLabels {
    /**
     * The LazyItemScope receiver means this lambda can only run inside a lazy list item block,
     * such as item(content = EditarperfilLabels.miPerfilHeading). The explicit font size, family,
     * colour and weight override the matching values from the bodyLarge style.
     */
    internal val miPerfilHeading: @Composable LazyItemScope.() -> Unit = {

        Text(
            text = "Mi perfil",
            modifier = Modifier.fillMaxWidth().padding(8.dp), // Fill the entire screen width
            fontSize = 31.sp,
            fontFamily = raleway,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge

        )
    }
}
