/*
 * Checks where the splash leads. With no stored e-mail it shows the Logo, then login, and the
 * stored e-mail stays empty. With ana's e-mail stored it opens the ¡Hola! screen.
 */
package com.melneria.whatcut

import androidx.compose.ui.test.hasContentDescription
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun splashShowsTheLogoThenLoginWithoutStoredEmail() {
        launch()
        waitUntil { compose.onAllNodes(hasContentDescription("Logo")).fetchSemanticsNodes().isNotEmpty() }
        waitFor("Iniciar Sesión")
        assertEquals("", DatabaseHelper(context).obtenerCorreo())
    }

    @Test
    fun splashOpensInicioWithStoredEmail() {
        user("ana@mail.com", "ana")
        launch("ana@mail.com")
        waitFor("¡Hola!")
    }
}
