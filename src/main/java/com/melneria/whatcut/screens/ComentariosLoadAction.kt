/*
 * Fetches the comments for the image id currently in idImage and replaces the shared comment list
 * with the result.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.runtime.MutableState

class ComentariosLoadAction(
    private val bbdd: BBDD,
    private val idImage: MutableState<Int>,
    private val context: Context,
    private val comentarios: MutableState<List<BBDD.Comentario>>,
) : () -> Unit {
    override fun invoke() {
        // idImage is read on each call, so one instance follows later id changes.
        bbdd.obtenerComentarios(idImage.value, context) { comentariosRecibidos ->
            comentarios.value = comentariosRecibidos
        }
    }
}
