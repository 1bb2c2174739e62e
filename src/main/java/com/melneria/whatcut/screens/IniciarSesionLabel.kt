/*
 * Renders "Iniciar sesión" as a row's content: bold 24sp raleway text, centred over the full
 * width. It is called through the object's invoke operator with the enclosing RowScope.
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
 * Explicit fontSize and fontWeight take precedence over the style, so only bodyLarge's other
 * attributes and the copied 46sp line height apply.
 */
internal object IniciarSesionLabel {
    /**
     * The colour is fixed to black instead of coming from the theme's content colour, so the text
     * stays black under the dark scheme WhatCutTheme sets.
     */
    @Composable
    operator fun invoke(
        it: RowScope
    ) {
        // Full width makes the centre alignment span the whole row, and a 46sp line height on 24sp
        // text adds vertical room.
        Text(
            text = "Iniciar sesión",
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }
}
