/*
 * Supplies a composable that draws the back-button drawable tinted white and stretched to fill its
 * parent's space.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.melneria.whatcut.R

/**
 * Stored as a composable lambda value, so it can be passed directly wherever a slot parameter
 * expects a composable.
 */
internal val backButtonIcon: @Composable () -> Unit = {
  Icon(
      painter = painterResource(id = R.drawable.backbotton),
      contentDescription = "Back Button",
      modifier = Modifier.fillMaxSize(),
      tint = Color.White
  )
}
