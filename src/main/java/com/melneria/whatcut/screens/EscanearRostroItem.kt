/*
 * Lazy-list item that shows the face-scan button with a 24 dp gap above and below it.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.EscanearRostroItem(
    navController: NavController
) {
    // The matching spacer after the button keeps equal space on both sides.
    Spacer(modifier = Modifier.height(24.dp))
    BottonEscanearRostro(navController)
    Spacer(modifier = Modifier.height(24.dp))
}
