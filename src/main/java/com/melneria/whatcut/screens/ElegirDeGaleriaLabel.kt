/*
 * A centred, white, bold "Elegir de galería" label for row content, called like a function through
 * the object's composable invoke operator.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

internal object ElegirDeGaleriaLabel {
    /**
     * For example, in a 300dp-wide row the text box is 276dp wide. The explicit colour, size,
     * weight and family override bodyLarge, which still supplies the remaining attributes such as
     * line height.
     */
    @Composable
    operator fun invoke(
        it: RowScope
    ) {
        // Padding comes after fillMaxWidth, so the 12dp inset sits inside the full width. The text
        // gets the width minus 24dp, centred, with 12dp above and below.
        Text(
            text = "Elegir de galería",
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
