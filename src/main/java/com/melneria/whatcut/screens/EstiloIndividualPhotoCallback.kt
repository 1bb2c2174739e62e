/*
 * Stores a received profile picture bitmap in shared state so the screen shows it.
 */
package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class EstiloIndividualPhotoCallback(
    private val fotoperfil: MutableState<Bitmap>,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fotoperfil.value = bitmap
    }
}
