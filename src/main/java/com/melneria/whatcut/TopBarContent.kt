/*
 * Supplies composable lambdas for the pieces of the top bar: the logo image, a white back icon
 * sized by its container, an empty actions slot and a self-contained TopBar sample. The sample
 * builds every input it needs locally: a nav controller, the context from LocalContext and a
 * remembered loading flag. It therefore depends on no controller or state from a caller.
 * sampleTopBarOnSurface places that same sample inside a Material Surface by passing sampleTopBar
 * as its content. The lambdas share no state, and each remember call belongs to the composition
 * that runs it.
 */
package com.melneria.whatcut

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

/**
 * The properties refer to one another only inside lambda bodies, so sampleTopBar is read when
 * sampleTopBarOnSurface runs, not while the object initialises, and reordering the vals does not
 * change the result.
 */
internal object TopBarContent {
  /**
   * Fit keeps the logo's aspect ratio within its bounds.
   */
  internal val logo: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.logobarra),
        contentDescription = "Logo de la barra superior",
        modifier = Modifier.padding(
            start = 4.dp,
        ),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        alpha = 1.0f,
        colorFilter = null,
    )
  }

  /**
   * fillMaxSize lets the caller's bounds set the icon's size.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.backbotton),
        contentDescription = "Back Button",
        modifier = Modifier.fillMaxSize(),
        tint = Color.White,
    )
  }

  /**
   * Empty row content, so nothing is drawn in that slot.
   */
  internal val emptyActions: @Composable RowScope.() -> Unit = {
  }

  /**
   * Renders TopBar on its own with fixed inputs: a fresh nav controller, a placeholder email and
   * the menu closed. remember keeps the closed state across recompositions.
   */
  internal val sampleTopBar: @Composable () -> Unit = {
    TopBar(
        modifier = Modifier.fillMaxWidth().background(
            color = MaterialTheme.colorScheme.background,
        ),
        context = LocalContext.current,
        navController = rememberNavController(),
        email = "email",
        loading = remember { mutableStateOf(value = false) },
    )
  }

  /**
   * The Surface sets the default content colour to contentColorFor(surface), so content inside
   * picks it up unless it sets its own.
   */
  internal val sampleTopBarOnSurface: @Composable () -> Unit = {
    Surface(
        modifier = Modifier,
        color = MaterialTheme.colorScheme.surface,
        contentColor = contentColorFor(backgroundColor = MaterialTheme.colorScheme.surface),
        content = sampleTopBar,
    )
  }

}
