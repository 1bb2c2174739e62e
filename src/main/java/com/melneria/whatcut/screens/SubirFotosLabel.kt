/*
 * Renders "Subir fotos..." as a row's content in bold 24sp raleway. It is called through the
 * object's invoke operator with the enclosing RowScope.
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

/**
 * The white text is centred over the full row width. The explicit size and weight override
 * bodyLarge, and the copy raises its line height to 46sp.
 */
internal object SubirFotosLabel {
    /**
     * Apart from its text and colour, this matches IniciarSesionLabel setting for setting, so a
     * change to the shared look has to be made in both.
     */
    @Composable
    operator fun invoke(
        it: RowScope
    ) {
        // Only lineHeight is changed in the copy, so every other bodyLarge attribute that isn't
        // overridden here still applies.
        Text(
            text = "Subir fotos...",
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }
}
