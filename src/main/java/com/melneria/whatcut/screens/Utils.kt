/*
 * Shows a short toast with the given message from any context.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.widget.Toast

object Utils {
    fun mostrarToast(context: Context, mensaje: String) {
        Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show()
    }
}
