package com.melneria.whatcut

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Entry activity. All UI is drawn by WhatCutApp through Compose.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WhatCutApp()
        }
    }
}

/**
 * The whole app: the navigation graph inside the app's theme.
 */
@Composable
fun WhatCutApp() {
    MainActivityContent.themedNavigation()
}
