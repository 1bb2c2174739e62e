/*
 * Sets the favourite state and button label from one flag, so the label offers the opposite
 * action: true shows the remove text.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

class FavoritoToggleCallback(
    private val favoritos: MutableState<Boolean>,
    private val texto: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isFavorited: Boolean) {
        if (isFavorited) {
            favoritos.value = true
            texto.value = "Quitar de favoritos"
        } else {
            favoritos.value = false
            texto.value = "Añadir a favoritos"
        }
    }
}
