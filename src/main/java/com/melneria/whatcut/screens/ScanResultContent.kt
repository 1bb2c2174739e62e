/*
 * Draws the scan-success screen. It shows the annotated face bitmap when there is one, a check
 * icon with a completion caption, and a button that ends the result view and sets the step to 1.
 * The three states are shared with other code. Reading faceImage here makes the screen recompose
 * whenever that bitmap changes.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneria.whatcut.R
import com.melneria.whatcut.ui.theme.raleway

class ScanResultContent(
    private val acabado: MutableState<Boolean>,
    private val pasos: MutableState<Int>,
    private val faceImage: MutableState<ImageBitmap?>
) {
    /**
     * This is an operator extension on ColumnScope declared as a member. It can only be called
     * where both an instance of this class and a ColumnScope receiver are in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // This column fills the parent and centers its children both ways, so the outer column's
        // arrangement does not place these items.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When faceImage is null, the picture is skipped and the icon row and button center on
            // their own. When there is a bitmap, it is drawn full width and 540 dp tall. Crop
            // scales it to cover that box and cuts off the overflow. The clip comes after the
            // padding, so the rounded corners apply inside the 4 dp margin.
            faceImage.value?.let { image ->
                Image(
                    bitmap = image,
                    contentDescription = "Face with landmarks",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(540.dp)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            
            // The icon and caption sit side by side and are centered as a group.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.greencheck),
                    contentDescription = "Exito",
                    alignment = Alignment.Center
                )
                // The explicit fontSize and fontFamily take precedence over the same fields in the
                // bodyLarge style.
                Text(
                    text = "Escaneado completado",
                    modifier = Modifier.padding(4.dp),
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = raleway,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            
            // The click sets acabado to false and pasos to 1. Whatever code observes those states
            // decides which screen follows.
            ElevatedButton(
                onClick = {
                    acabado.value = false
                    pasos.value = 1
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 8.dp
                )
            ) {
                // The text color comes from the button's default content color, since only the
                // container color is set above.
                Text(
                    text = "Siguiente paso",
                    style = MaterialTheme.typography.bodyLarge,
                    fontSize = 20.sp
                )
            }
        }
    }
}
