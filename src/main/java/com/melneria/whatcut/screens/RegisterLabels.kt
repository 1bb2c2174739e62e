package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * Contents of the register buttons. padding(end = 8.dp) comes before size(24.dp), so the icon
 * stays 24dp and the gap sits outside it, giving 24 + 8 = 32dp before the label starts. Swapping
 * the two would shrink the icon to 16dp wide.
 */
object RegisterLabels {
    // Content of the "register with Google" button: icon followed by label
    internal val googleButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.icongoogle),
            contentDescription = "Inicio desesion con Google",
            modifier = Modifier.padding(end = 8.dp).size(24.dp)
        )
        Text(
            text = "Registrarme con Google",
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }

    // Content of the "register with email" button: icon followed by label
    internal val emailButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.emailicon),
            contentDescription = "Inicio desesion con Email",
            modifier = Modifier.padding(end = 8.dp).size(24.dp)
        )
        Text(
            text = "Registrarme con Email",
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 46.sp)
        )
    }
}
