/*
 * Adds a fixed vertical gap as one lazy-list item, called like a function with the item's
 * LazyItemScope.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerItem {
    @Composable
    operator fun invoke(
        it: LazyItemScope
    ) {
        // Each call adds one list item that is only a 9dp vertical gap.
        Spacer(modifier = Modifier.height(9.dp))
    }
}
