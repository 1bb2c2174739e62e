/*
 * Builds the trends screen. descubrirtendencias sets up a black Scaffold with BottomBar, and its
 * body column hands off to ContentDescubrirTendencias. That function owns the scrolling LazyColumn
 * and renders DescubrirtendenciasContent.tendencias as its first item. The preview at the end
 * composes the whole screen with its own controller and context.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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

/**
 * modifier is applied only to the Scaffold, so a caller can size or decorate the whole screen but
 * not the inner list.
 */
@Composable
fun descubrirtendencias(
    modifier: Modifier = Modifier,
    navController: NavController,
    context: Context
) {
    // The bottom bar takes space from the scaffold, so the column below pads by innerPadding to
    // keep content above the bar.
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        bottomBar = { BottomBar(navController = navController) },
        containerColor = Color.Black,
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ContentDescubrirTendencias(navController, context)
        }

    }
}

@Composable
fun ContentDescubrirTendencias(navController: NavController, context: Context) {
    // Only this list scrolls. It fills the padded column, and the outer column adds no scrolling
    // of its own.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The single item holds the whole trends content as one unit at the top of the list.
        item{
            // tendencias is an extension on LazyItemScope, so the item scope is passed explicitly
            // as the receiver. The 0 fills the Int parameter, which the lambda ignores.
            DescubrirtendenciasContent.tendencias(this, 0)
        }
        items(1) {

        }
    }

}



@Preview
@Composable
fun descubrirtendenciasPreview() {
    // The preview builds its own controller and context so BottomBar can render without an app
    // navigation graph.
    val navController = rememberNavController()
    val context = LocalContext.current
    descubrirtendencias(navController = navController, context = context)
}
