package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.ui.theme.raleway

/**
 * The labels sit above the fields that wrap them because properties initialize top to bottom.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RegisterwEmailKt` {
    // Label of the user name field
    private val userLabel: @Composable () -> Unit = {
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
    private val emailLabel: @Composable () -> Unit = {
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

    /**
     * These labels take no receiver, so the cast is to Function2 of a composer and an Int.
     * fillMaxSize lets the text take all the space its slot allows, and TextAlign.Start keeps it
     * at the leading edge.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        710920708,
        false,
        userLabel
    ) as Function2<Composer, Int, Unit>

    /**
     * This key must differ from lambda_1's so the two labels stay distinct groups.
     */
    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1226217901,
        false,
        emailLabel
    ) as Function2<Composer, Int, Unit>

    fun `getLambda_1$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_2
    }
}
