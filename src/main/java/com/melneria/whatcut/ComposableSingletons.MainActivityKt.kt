package com.melneria.whatcut

import androidx.compose.runtime.Composable

import com.melneria.whatcut.navigation.AppNavigation
import com.melneria.whatcut.ui.theme.WhatCutTheme

internal object `ComposableSingletons$MainActivityKt` {
  internal val lambda_1: @Composable () -> Unit = {
    AppNavigation()
  }

  /**
   * Wraps lambda_1 so AppNavigation and every screen it shows inherit WhatCutTheme.
   */
  internal val lambda_2: @Composable () -> Unit = {
    WhatCutTheme(content = lambda_1)
  }

}
