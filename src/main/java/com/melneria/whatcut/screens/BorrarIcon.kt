/*
 * Exposes a fixed-size delete image as an object whose invoke operator lets callers write
 * BorrarIcon() as if it were a composable function.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melneria.whatcut.R

internal object BorrarIcon {
    @Composable
    operator fun invoke() {
        // The fixed 34dp size draws the drawable at that size whatever its intrinsic dimensions
        // are.
        Image(
            painter = painterResource(R.drawable.deleticon),
            contentDescription = "",
            modifier = Modifier.size(34.dp)
        )
    }
}
