/*
 * Dismisses the comment delete dialog by setting its shared visibility flag to false, without
 * deleting anything.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState

class ComentarioDeleteDismissAction(
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
