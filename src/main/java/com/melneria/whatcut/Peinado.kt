/*
 * Holds one hairstyle's name, description, drawable id and two category strings.
 */
package com.melneria.whatcut

data class Peinado(
        val nombre: String,
        val descripcion: String,
        val imagenResId: Int,
        val hombreMujer: String,
        val tipoRostro: String
)
