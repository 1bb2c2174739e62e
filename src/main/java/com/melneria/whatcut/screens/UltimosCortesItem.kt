/*
 * Renders the recent-cuts area inside a lazy list item as a horizontal row that UltimosCortesRow
 * fills from a shared list of bitmap quadruples. When that list is empty, an empty dark
 * placeholder button is drawn above the row. The list is a MutableState read through value, so a
 * change to it recomposes this item and adds or removes the placeholder.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens

@Composable
fun LazyItemScope.UltimosCortesItem(
    bitmapListUltimos: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>,
    navController: NavController,
    email: String
) {
    // Placeholder button shown while there are no recent entries
    if (bitmapListUltimos.value.isEmpty()) {
        // The button has no content. Tapping it opens the library of cuts.
        Button(
            onClick = { navController.navigate(AppScreens.FeedEstilos.route) },
            Modifier
                .padding(16.dp)
                .width(446.dp)
                .height(102.dp),shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF292929) // Color de fondo del botón
            )
        ) { }
    }
    // The row is composed whether or not the list is empty, so the placeholder and the row can
    // appear together.
    LazyRow(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        // UltimosCortesRow returns something that is invoked with this row's LazyListScope, so the
        // items it builds go into this LazyRow and not into the outer list.
        UltimosCortesRow(bitmapListUltimos, email, navController)(this)
    }

}
