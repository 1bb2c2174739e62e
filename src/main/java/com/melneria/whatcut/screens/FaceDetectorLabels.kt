/*
 * Provides RowScope content lambdas: a black "Ver cortes" label, an icon-and-label group for
 * "Escanear rostro", and two white full-width labels. Each lambda stands alone and reads neither
 * state nor another lambda, so any one can be changed or moved without affecting the rest.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

/**
 * Stateless content lambdas kept as vals so each is built once and reused; callers supply the
 * RowScope receiver.
 */
internal object FaceDetectorLabels {
  /**
   * With no modifier or style, this Text is only as wide as its label and takes its remaining
   * attributes from the ambient text style. The caller's row therefore decides where it sits.
   */
  internal val verCortesLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Ver cortes",
        color = Color.Black,
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = raleway
    )
  }

  /**
   * The inner full-width Row centers icon and label together as one group within the caller's row,
   * both vertically centered.
   */
  internal val escanearRostroContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
      // The fixed 34dp image sets a minimum height for the inner row, and the 24sp label is
      // centred vertically against it. If the label's line is taller than 34dp, the row grows to
      // fit it.
      Image(
          painter = painterResource(id = R.drawable.plusiconblack),
          contentDescription = "Escanear rostro",
          modifier = Modifier.size(34.dp)
      )
      // Explicit color, size, weight and family take precedence over bodyLarge; only its other
      // attributes apply. Start padding spaces the label from the icon.
      Text(
          modifier = Modifier.padding(start = 4.dp),
          text = "Escanear rostro",
          color = Color.Black,
          fontSize = 24.sp,
          textAlign = TextAlign.Center,
          fontWeight = FontWeight.Bold,
          fontFamily = raleway,
          style = MaterialTheme.typography.bodyLarge
      )
    }
  }

  /**
   * fillMaxWidth lets TextAlign.Center center the label across the whole row, not just the text's
   * own width; volverAEscanearLabel repeats this layout.
   */
  internal val cerrarLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cerrar",
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        color = Color.White,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        fontFamily = raleway,
        style = MaterialTheme.typography.bodyLarge
    )
  }

  /**
   * Follows the same layout as cerrarLabel. padding comes after fillMaxWidth, so in a 300dp row
   * the text box is 292dp wide, with 4dp above and below, and the label is centred within it.
   */
  internal val volverAEscanearLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Volver a escanear",
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        color = Color.White,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        fontFamily = raleway,
        style = MaterialTheme.typography.bodyLarge
    )
  }
}
