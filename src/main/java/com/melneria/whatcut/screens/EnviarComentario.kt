/*
 * Wraps Compose state holders as a no-argument function: each call reads their current values,
 * passes them to bbdd.comentar with a ComentariosLoadAction, then empties the message state.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.runtime.MutableState

// Posts the typed comment for the current image and clears the input field.
internal class EnviarComentario(
    private val bbdd: BBDD,
    private val usuarioMarcador: MutableState<String>,
    private val idImage: MutableState<Int>,
    private val mensaje: MutableState<String>,
    private val context: Context,
    private val comentarios: MutableState<List<BBDD.Comentario>>,
) : () -> Unit {
    override fun invoke() {
        // The action gets the same idImage and comentarios states, so it works on this image's
        // list.
        bbdd.comentar(
            usuarioMarcador.value,
            mensaje.value,
            idImage.value,
            ComentariosLoadAction(bbdd, idImage, context, comentarios),
        )
        // Runs once comentar returns, without waiting for the action; the text was already passed
        // above, so clearing it leaves what was sent unchanged.
        mensaje.value = ""
    }
}
