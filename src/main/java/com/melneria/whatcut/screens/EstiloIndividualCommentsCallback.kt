/*
 * Receives fetched comments, publishes them to the shared list state so observers recompose, and
 * logs how many arrived.
 */
package com.melneria.whatcut.screens

import android.util.Log
import androidx.compose.runtime.MutableState

class EstiloIndividualCommentsCallback(
    private val comentariosList: MutableState<List<BBDD.Comentario>>,
) : (List<BBDD.Comentario>) -> Unit {
    override fun invoke(comentarios: List<BBDD.Comentario>) {
        comentariosList.value = comentarios
        Log.d("Comentarios", "Comentarios obtenidos: ${comentariosList.value.size}")
    }
}
