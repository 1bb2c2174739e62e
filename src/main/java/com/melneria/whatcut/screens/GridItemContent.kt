package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController

class GridItemContent(
    private val items: List<*>,
    private val navController: NavController
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // If these low bits are clear, the caller gave no answer for itemScope. The composer is
        // asked, and 4 marks changed, 2 marks unchanged.
        if (changed and 14 == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        // The same is done for index within mask 112: 32 marks changed, 16 marks unchanged.
        if (changed and 112 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The body is skipped only when dirty and 731 equals 146, e.g. 2 + 16 + 128, and the
        // composer is skipping.
        if (dirty and 731 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)"
                )
            }
            // An element that is not a Quadruple throws here. Wrong field types only fail where a
            // field is used.
            @Suppress("UNCHECKED_CAST")
            val item = items[index] as BBDD.Quadruple<Bitmap, String, String, String>
            val (bitmap, resource, cortes, idCorte) = item
            // Contenido del elemento en la celda actual
            cardUltimosCortesPersona(
                bitmap,
                navController,
                idCorte,
                composer,
                72
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
