package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.fillMaxSize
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
 * Labels of the register form's fields. fillMaxSize lets the text take all the space its slot
 * allows, and TextAlign.Start keeps it at the leading edge.
 */
object RegisterwEmailLabels {
    // Label of the user name field
    internal val userLabel: @Composable () -> Unit = {
        Text(
            text = "Usuario",
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF757575),
            fontSize = 21.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Label of the email field
    internal val emailLabel: @Composable () -> Unit = {
        Text(
            text = "Email",
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF757575),
            fontSize = 21.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
