/*
 * Callback that stores a received list of bitmap records in Compose state and then ends the
 * favorites loading flag.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class BitmapListUpdater(
    private val bitmapList: MutableState<List<BBDD.Quintuple<Bitmap, String, String, String, String>>>,
    private val loadingFavoritos: MutableState<Boolean>
): (List<BBDD.Quintuple<Bitmap, String, String, String, String>>) -> Unit {
    override fun invoke(receivedBitmaps: List<BBDD.Quintuple<Bitmap, String, String, String, String>>) {
        // The list is stored before the flag is cleared, so the loading state ends with the data
        // already there.
        bitmapList.value = receivedBitmaps
        loadingFavoritos.value = false
    }
}
