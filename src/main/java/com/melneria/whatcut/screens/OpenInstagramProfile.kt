/*
 * A click handler that opens the Instagram profile named by usuarioIg's value, aimed first at the
 * Instagram app and, if no activity handles that, at any app that can view the link.
 */
package com.melneria.whatcut.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal class OpenInstagramProfile(
    private val usuarioIg: MutableState<String>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val rutaUsuario = "_u"
        // The value is read on each invocation, so a later change to usuarioIg is picked up
        // without rebuilding the handler.
        val uri = Uri.parse("http://instagram.com/${rutaUsuario}/${usuarioIg.value}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.instagram.android")
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e : ActivityNotFoundException) {
            // Sin la app de Instagram se abre el perfil con cualquier otra app
            intent.setPackage(null)
            ContextCompat.startActivity(context, intent, null)
        }
    }

}
