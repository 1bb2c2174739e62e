package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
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

    /**
     * The integer is the group key the Compose runtime uses for this lambda's content. Keys must
     * differ between fields, and changing one makes the runtime treat the content as new. Passing
     * false creates the instance without tracking.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2055350924,
        false,
        `ComposableSingletons$MicuentaKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1005481709,
        false,
        `ComposableSingletons$MicuentaKt$3`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        4849011,
        false,
        `ComposableSingletons$MicuentaKt$4`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -278334991,
        false,
        `ComposableSingletons$MicuentaKt$5`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        6800912,
        false,
        `ComposableSingletons$MicuentaKt$6`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * From here the content takes a RowScope receiver, so the cast is to Function3. Callers must
     * invoke it with the row scope, a composer and an Int.
     */
    @JvmField
    var lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        697773308,
        false,
        `ComposableSingletons$MicuentaKt$7`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1856794468,
        false,
        `ComposableSingletons$MicuentaKt$8`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * A lineHeight of 46.sp on 24.sp text leaves 22sp of extra line space. fillMaxWidth with
     * TextAlign.Center centres the label across the whole row, not just its own text width.
     */
    @JvmField
    var lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1925600448,
        false,
        deleteAccountLabel
    ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1525163802,
        false,
        `ComposableSingletons$MicuentaKt$10`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda_10: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -345133743,
        false,
        `ComposableSingletons$MicuentaKt$2`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Each getter returns the field as it currently stands. The fields are vars, so reassigning
     * one changes what every later caller receives.
     */
    fun `getLambda_1$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_10$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_10
    }

    fun `getLambda_2$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_2
    }

    fun `getLambda_3$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_3
    }

    fun `getLambda_4$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_4
    }

    fun `getLambda_5$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_5
    }

    fun `getLambda_6$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_6
    }

    fun `getLambda_7$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_7
    }

    fun `getLambda_8$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_8
    }

    fun `getLambda_9$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_9
    }
}
