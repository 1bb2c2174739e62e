package com.melneria.whatcut.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * Click handler that reads usuarioIg when tapped, so the handle shown at that moment is the one
 * opened.
 */
internal class OpenInstagramProfile(
    private val usuarioIg: MutableState<String>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val likedInsta = "_u";
        val uri = Uri.parse("http://instagram.com/${likedInsta}/${usuarioIg.value}")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        // The first attempt is limited to the Instagram package, so the app opens instead of a
        // browser.
        likeIng.setPackage("com.instagram.android")
        try {
            ContextCompat.startActivity(context, likeIng, null)
        } catch (e : ActivityNotFoundException) {
            // Sin la app de Instagram se abre el perfil con cualquier otra app
            likeIng.setPackage(null)
            // Retried with no package, so any handler of the URI can take it. A failure here is
            // not caught.
            ContextCompat.startActivity(context, likeIng, null)
        }
    }

}
