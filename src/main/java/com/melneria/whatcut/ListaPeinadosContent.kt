/*
 * Holds two stateless composable lambdas: a fixed bold heading for a RowScope slot and a
 * PeinadoListView bound to peinados_ovalada.
 */
package com.melneria.whatcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melneria.whatcut.ui.theme.raleway

/**
 * As vals of an object, each lambda is created once and the same instance is handed to every
 * caller that uses it.
 */
internal object ListaPeinadosContent {
  /**
   * Content for a row-scoped slot: a fixed label in black, bold Raleway at 21sp.
   */
  internal val siguienteRecomendacionLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier,
        text = "Siguiente recomendación",
        color = Color.Black,
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = raleway,
    )
  }

  /**
   * Always passes peinados_ovalada, so no other list is shown through this lambda.
   */
  internal val ovaladaListView: @Composable () -> Unit = {
    PeinadoListView(peinados = peinados_ovalada)
  }

}
