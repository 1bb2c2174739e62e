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
 * Properties initialize top to bottom, so each private lambda must stay declared above the field
 * that wraps it. If it were moved below, it would still be null when that field is built.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MicuentaKt` {
    // Label of the account deletion button
    private val deleteAccountLabel: @Composable RowScope.() -> Unit = {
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
    private val cancelLabel: @Composable RowScope.() -> Unit = {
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

    /**
     * A lineHeight of 46.sp on 24.sp text leaves 22sp of extra line space. fillMaxWidth with
     * TextAlign.Center centres the label across the whole row, not just its own text width.
     */
    @JvmField
    var lambda_8: @Composable RowScope.() -> Unit = deleteAccountLabel

    @JvmField
    var lambda_9: @Composable RowScope.() -> Unit = cancelLabel

    /**
     * Each getter returns the field as it currently stands. The fields are vars, so reassigning
     * one changes what every later caller receives.
     */
    fun `getLambda_8$app_release`(): @Composable RowScope.() -> Unit {
        return lambda_8
    }

    fun `getLambda_9$app_release`(): @Composable RowScope.() -> Unit {
        return lambda_9
    }
}
