/*
 * Provides two Material 3 top bars and a preview. TopBar shows the white logo on a black bar.
 * Keyed on the email, it asks BBDD for the latest uploaded photo, keeps the result in local state
 * and clears the caller's loading flag when the callback fires. TopBar2 is a transparent bar whose
 * only content is a back arrow that moves up the navigation stack. TopPreview renders TopBar
 * inside the app theme with a fixed email string.
 */
package com.melneria.whatcut

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneria.whatcut.screens.BBDD
import com.melneria.whatcut.ui.theme.WhatCutTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    context: Context,
    navController: NavController,
    email: String,
    loading: MutableState<Boolean>
) {
    var profileImage by remember { mutableStateOf<Bitmap?>(null) }
    val bbdd = BBDD(context)
    // Reload the latest uploaded photo whenever the email changes
    LaunchedEffect(email) {
        // The callback both stores the photo and sets loading to false, so the caller's loading
        // flag stays true until this lookup reports back.
        bbdd.latestUploadedPhoto(email, context) {
            profileImage = it
            loading.value = false
        }
    }
    TopAppBar(
        modifier = modifier.padding(4.dp),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black),
        title = {
            Image(
                painter = painterResource(R.drawable.klein_lytics_white),
                contentDescription = "App Logo",
                modifier = Modifier.height(35.dp) // Ajusta el tamaño
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar2(context: Context,
    navController: NavController,
   )
{
        TopAppBar(
            modifier = Modifier.padding(4.dp),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            title = {
                IconButton(onClick = { navController.navigateUp() }, modifier = Modifier.size(58.dp)) {
                    Icon(
                        painter = painterResource(R.drawable.arrowback),
                        contentDescription = "ArrowBack",
                        tint = Color.Black
                    )
                }
            },
            actions = {
            },

            )
}

@PreviewLightDark
@Composable
fun TopPreview() {
    WhatCutTheme {
        // The preview builds a plain NavController from the preview context and passes a new
        // loading state that starts as false.
        TopBar(Modifier, LocalContext.current, NavController(LocalContext.current), "asas", mutableStateOf(false))
    }
}
