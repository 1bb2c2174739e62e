/*
 * Defines the raleway family and the app's Material 3 theme. Text asking for one of the four
 * listed weights gets that weight's own font file.
 */
package com.melneria.whatcut.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.melneria.whatcut.R

/**
 * The app's typeface, one font file per weight.
 */
val raleway = FontFamily(
    Font(R.font.ralewayregular, FontWeight.Normal),
    Font(R.font.ralewaymedium, FontWeight.Medium),
    Font(R.font.ralewaybold, FontWeight.Bold),
    Font(R.font.ralewayblack, FontWeight.Black)
)

/**
 * Material 3 theme of every screen: dark, as the screens draw on black.
 */
@Composable
fun WhatCutTheme(content: @Composable () -> Unit) {
    // Only the colour scheme is set, so typography keeps the Material defaults; this is why each
    // label passes raleway itself.
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
