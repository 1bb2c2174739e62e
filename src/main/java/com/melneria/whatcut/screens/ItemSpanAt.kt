/*
 * Adapts a per-item span function to the grid's index-based span callback by resolving the index
 * against items and passing the scope through unchanged.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanAt(
    private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: List<*>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span.invoke(scope, items[index])
}
