/*
 * Shows a placeholder button in a lazy list item only while the shared bitmap list is empty, and
 * shows nothing once it has an entry. Because the state is read during composition, a change to
 * the list recomposes this item and adds or removes the button.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class EmptyStateButton(
    private val bitmapList: MutableState<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading bitmapList.value here ties this composable to the state, so even one entry hides
        // the button.
        if (bitmapList.value.isEmpty()) {
            // Each recomposition builds a new click handler from navController. The button is
            // fixed at 446 by 102 dp, plus 16 dp padding on every side.
            Button(
                onClick = NavigateToFeedEstilos(navController),
                modifier = Modifier
                    .padding(16.dp)
                    .width(446.dp)
                    .height(102.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF292929),
                )
            ) {
                // The button shows only a spinner. A click opens the library of cuts.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(32.dp),
                    color = Color(0xFFF1BF92),
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
