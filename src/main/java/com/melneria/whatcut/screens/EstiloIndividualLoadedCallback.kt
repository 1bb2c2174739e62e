/*
 * Applies a loaded image and its owner's name and account to the screen state. It then clears the
 * loading flag and records the image id, which later comment loads and reloads read.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class EstiloIndividualLoadedCallback(
    private val bitmapFinal: MutableState<Bitmap>,
    private val nombreUsuarioValue: MutableState<String>,
    private val usuarioIGValue: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val idImage: MutableState<Int>,
) : (Bitmap, String, String, Int) -> Unit {
    override fun invoke(bitmap: Bitmap, nombreUsuario: String, usuarioIG: String, imageId: Int) {
        bitmapFinal.value = bitmap
        nombreUsuarioValue.value = nombreUsuario
        usuarioIGValue.value = usuarioIG
        // loading turns false before idImage takes the new id, since idImage is written last.
        loading.value = false
        idImage.value = imageId
    }
}
