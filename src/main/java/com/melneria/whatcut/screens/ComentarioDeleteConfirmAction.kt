/*
 * Handles confirmation in the comment delete dialog: passes the comment id to the delete callback,
 * then hides the dialog.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

class ComentarioDeleteConfirmAction(
    private val onDeleteComment: (Int) -> Unit,
    private val idComentario: Int,
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDeleteComment(idComentario)
        // The dialog closes only after the delete callback has been called.
        showDeleteDialog.value = false
    }
}
