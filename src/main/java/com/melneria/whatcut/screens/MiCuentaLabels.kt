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
 * Labels of the delete-account dialog's buttons. A lineHeight of 46.sp on 24.sp text leaves 22sp
 * of extra line space. fillMaxWidth with TextAlign.Center centres the label across the whole row,
 * not just its own text width.
 */
object MiCuentaLabels {
    // Label of the account deletion button
    internal val deleteAccountLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Borrar cuenta",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF525252),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }

    // Label of the button that keeps the account
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancelar",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }
}
