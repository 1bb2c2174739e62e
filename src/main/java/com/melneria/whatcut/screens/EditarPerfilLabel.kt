/*
 * A centred, bold "Editar Perfil" label for row content, exposed as an object whose composable
 * invoke operator lets callers call it like a function.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.ui.theme.raleway

internal object EditarPerfilLabel {
    /**
     * fillMaxWidth gives the Text the whole row width, which TextAlign.Center needs in order to
     * centre the label across the row rather than within the text's own width.
     */
    @Composable
    operator fun invoke(
        it: RowScope
    ) {
        // Unlike the 24sp labels, this one keeps bodyLarge's own line height because the style is
        // passed without a copy.
        Text(
            text = "Editar Perfil",
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
