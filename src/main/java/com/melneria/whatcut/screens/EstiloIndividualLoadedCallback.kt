package com.melneria.whatcut.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class EstiloIndividualLoadedCallback(
    private val bitmapFinal: MutableState<Bitmap>,
    private val nombreUsuarioValue: MutableState<String>,
    private val usuarioIGValue: MutableState<String>,
    private val loading: Ref.ObjectRef<MutableState<Boolean>>,
    private val idImage: Ref.ObjectRef<MutableState<Int>>,
) : (Bitmap, String, String, Int) -> Unit {
    override fun invoke(bitmap: Bitmap, nombreUsuario: String, usuarioIG: String, imageId: Int) {
        bitmapFinal.value = bitmap
        nombreUsuarioValue.value = nombreUsuario
        usuarioIGValue.value = usuarioIG
        // Loading and id are read through their Ref holders at call time, so the writes go to
        // whatever state each holder points to then.
        loading.element.value = false
        idImage.element.value = imageId
    }
}
