/*
 * Draws a grey line one dp thick across the full width of the top edge of whatever it is drawn
 * behind.
 */
package com.melneria.whatcut.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object TopLineDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidthPx = with(drawScope) { 1.dp.toPx() }
        drawScope.drawLine(
            color = Color(0xFF8F8F8F),
            start = Offset(0f, strokeWidthPx / 2),
            end = Offset(drawScope.size.width, strokeWidthPx / 2),
            strokeWidth = strokeWidthPx
        )
    }
}
