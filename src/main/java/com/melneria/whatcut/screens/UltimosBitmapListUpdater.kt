package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class UltimosBitmapListUpdater(
    private val bitmapListUltimos: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>,
    private val loading2: MutableState<Boolean>
): (List<BBDD.Quadruple<Bitmap, String, String, String>>) -> Unit {
    /**
     * The list is stored before loading2 is cleared, so the loading state ends with data ready.
     */
    override fun invoke(receivedBitmaps: List<BBDD.Quadruple<Bitmap, String, String, String>>) {
        bitmapListUltimos.value = receivedBitmaps
        loading2.value = false
    }
}
