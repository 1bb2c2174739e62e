/*
 * Wraps AppNavigation in WhatCutTheme as composable lambdas. themedNavigation reads navigation
 * only when it runs, so the declaration order of the two vals does not matter.
 */
package com.melneria.whatcut

import androidx.compose.runtime.Composable

import com.melneria.whatcut.navigation.AppNavigation
import com.melneria.whatcut.ui.theme.WhatCutTheme

internal object MainActivityContent {
  internal val navigation: @Composable () -> Unit = {
    AppNavigation()
  }

  /**
   * Wraps navigation so AppNavigation and every screen it shows inherit WhatCutTheme.
   */
  internal val themedNavigation: @Composable () -> Unit = {
    WhatCutTheme(content = navigation)
  }

}
