/*
 * Draws the cameraicon drawable at 24dp with the description "Hacer foto" as part of a row's
 * content. The object's invoke operator lets callers use it like a composable function.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melneria.whatcut.R

internal object HacerFotoIcon {
    /**
     * Callers pass their RowScope as an argument rather than calling this on it. This keeps the
     * call form the same as the other row helpers.
     */
    @Composable
    operator fun invoke(
        it: RowScope
    ) {
        // The tint recolours the whole drawable white. Without it the icon would use the default
        // content colour, and the size fixes it at 24dp.
        Icon(
            painter = painterResource(R.drawable.cameraicon),
            contentDescription = "Hacer foto",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
