/*
 * Builds a Compose screen: a full-size Scaffold with a black background and the app's BottomBar,
 * wrapping a Column that holds a LazyColumn. The NavController and Context passed to the outer
 * function are handed down unchanged to the list content. The list puts its content in a first
 * item and ends with one tall empty box. A preview renders the screen with a locally remembered
 * NavController.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.melneria.whatcut.BottomBar

@Composable
fun comopedircorte(modifier: Modifier = Modifier, navController: NavController, context: Context) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            BottomBar(navController = navController)
        },
        containerColor = Color.Black
    )
    {
        // Scaffold supplies innerPadding so the Column's content is not drawn under the bottom
        // bar.
        innerPadding->

        Column (
            modifier = Modifier.padding(innerPadding),
            verticalArrangement =  Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ){
            Contentcomopedircorte(navController, context)
        }
    }
}

@Composable
fun Contentcomopedircorte(navController: NavController, context: Context) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //contenido del corte ########################################################
        item {
            ComopedircorteItem(0)
            // Receives the current LazyItemScope as this, plus the same index 0 as the call above,
            // inside the same list item.
            ComopedircorteContent.consejos(this, 0)
        }

        //antes footer
        items(1) {
            // items(1) yields exactly one 350 dp empty box, leaving blank space after the content
            // at the end of the list.
            Box(modifier = Modifier.height(350.dp)){
                //antes de footer

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun comopedircortePreview() {
    // This controller is remembered but has no navigation graph set here.
    val navController = rememberNavController()
    val context = LocalContext.current
    comopedircorte(navController = (navController) , context = context)
}
