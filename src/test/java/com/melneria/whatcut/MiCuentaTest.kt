/*
 * Drives ana's Mi cuenta screen through the UI and checks the result in server.users. One test
 * edits the name and gender and saves; the other opens the delete dialog, cancels it, then
 * confirms it. Both start from openMyAccount, which sets up ana with an Instagram handle, launches
 * the app with her e-mail, and goes through Perfil to Mi cuenta.
 */
package com.melneria.whatcut

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MiCuentaTest : AppTest() {
    private fun openMyAccount() {
        user("ana@mail.com", "ana", instagram = "ana_ig")
        launch("ana@mail.com")
        waitFor("Perfil")
        compose.onNodeWithText("Perfil").tap()
        waitFor("Mi cuenta")
        compose.onNodeWithText("Mi cuenta").tap()
        // The wait is for a text field holding ana_ig, not only for the title, so the tests start
        // once the form holds the loaded profile.
        waitUntil { compose.onAllNodes(hasSetTextAction() and hasText("ana_ig")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theProfileIsShownAndTheSavedEditsReachTheServer() {
        openMyAccount()
        assertTrue(shows("ana@mail.com") && shows("Hombre"))
        compose.onNode(hasSetTextAction() and hasText("ana")).performTextReplacement("anita")
        compose.onNodeWithText("Hombre").touch()
        waitFor("Mujer")
        compose.onNodeWithText("Mujer").tap()
        // Otro going away shows that the gender menu has closed after the pick.
        waitUntil { !shows("Otro") }
        compose.onNodeWithText("Guardar").tap()
        // The gender is polled because the save reaches the server later. The name is then read
        // once, since the same Guardar sent it.
        waitUntil { server.users.getValue("ana@mail.com").genero == "Mujer" }
        assertEquals("anita", server.users.getValue("ana@mail.com").name)
    }

    @Test
    fun deletingTheAccountAsksFirstThenRemovesItAndOpensLogin() {
        openMyAccount()
        compose.onNodeWithText("Eliminar cuenta").tap()
        waitFor("Borrar cuenta")
        compose.onNodeWithText("Cancelar").tap()
        waitUntil { !shows("Borrar cuenta") }
        // Cancelling must leave the account on the server.
        assertTrue(server.users.containsKey("ana@mail.com"))
        compose.onNodeWithText("Eliminar cuenta").tap()
        waitFor("Borrar cuenta")
        // onNodeWithText needs exactly one node with this text, so here it is the dialog's confirm
        // action.
        compose.onNodeWithText("Borrar cuenta").tap()
        waitFor("Iniciar Sesión")
        // Login can appear before the removal is seen on the server, so the removal is polled
        // rather than asserted at once.
        waitUntil { !server.users.containsKey("ana@mail.com") }
    }
}
