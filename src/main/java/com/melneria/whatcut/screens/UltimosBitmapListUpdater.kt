package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class UltimosBitmapListUpdater(
    private val bitmapListUltimos: MutableState<List<BBDD.Quadruple<Bitmap, String, String, String>>>,
    private val loadingUltimos: MutableState<Boolean>
): (List<BBDD.Quadruple<Bitmap, String, String, String>>) -> Unit {
    /**
     * The list is stored before loadingUltimos is cleared, so the loading state ends with data
     * ready.
     */
    override fun invoke(receivedBitmaps: List<BBDD.Quadruple<Bitmap, String, String, String>>) {
        bitmapListUltimos.value = receivedBitmaps
        loadingUltimos.value = false
    }
}
