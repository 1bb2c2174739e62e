/*
 * Fills a lazy grid with one cell per entry of bitmaplist, and GridItemContent draws each cell.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class QuadrupleGridContent(
    private val bitmaplist: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>,
    private val navController: NavController
) : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // The state is read once, and every cell indexes into this same list, so the count and the
        // lookups stay consistent.
        val list: List<BBDD.Quadruple<Bitmap, String, String, String>> = bitmaplist.value

        // Lista de elementos en la celda, utilizando los datos de items
        gridScope.items(
            count = list.count(),
            key = null,
            span = null,
            contentType = ItemContentTypeAt(NullContentType, list),
            itemContent = { index -> GridItemContent(list, navController)(this, index) }
        )
    }
}
