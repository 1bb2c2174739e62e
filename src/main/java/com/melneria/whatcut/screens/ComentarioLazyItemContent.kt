/*
 * Renders one row of the lazy comment list and wires its delete action to remove that comment and
 * then reload the list for the current image.
 */
package com.melneria.whatcut.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ComentarioLazyItemContent(
    private val items: List<BBDD.Comentario>,
    private val bbdd: BBDD,
    private val context: Context,
    private val idImage: MutableState<Int>,
    private val comentarios: MutableState<List<BBDD.Comentario>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Destructuring takes the comment's first four component values in declaration order, so
        // reordering those properties changes which value lands in which name.
        val (nombre, texto, foto, idComentario) = items[i]
        comentarioItem(nombre, texto, foto, idComentario) {
            // The reload runs inside the deletion callback and reads idImage at that moment.
            bbdd.borrarComentario(idComentario, context) {
                bbdd.obtenerComentarios(idImage.value, context) { comentariosRecibidos ->
                    comentarios.value = comentariosRecibidos
                }
            }
        }
    }
}
