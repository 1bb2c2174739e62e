/*
 * Draws a white 150×30 dp button for a lazy list item, with its label from SubirFotosLabel.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class EditProfileButtonItem(private val navController: NavController) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        val colors = ButtonDefaults.buttonColors(containerColor = Color.White)
        // A new NavigateToMyAccountAction is built on each recomposition, but it holds only the
        // NavController, so every press navigates to AppScreens.MiCuenta.route.
        Button(
            onClick = NavigateToMyAccountAction(navController),
            modifier = Modifier
                .width(150.dp)
                .height(30.dp),
            colors = colors,
            content = { SubirFotosLabel(this) }
        )
    }
}
