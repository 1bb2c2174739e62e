/*
 * Tests sign-up and sign-in through the UI against the server. The cases are a full registration,
 * an e-mail already taken, a form without the terms accepted, an e-mail with capitals, and logins
 * with the right and a wrong password. openRegister goes from the login screen to the form.
 * fillForm types the fields, picks Mujer as gender, ticks the terms if asked and submits.
 * typeCredentials fills the login's text fields by position.
 */
package com.melneria.whatcut

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterLoginTest : AppTest() {
    private fun openRegister() {
        launch()
        waitFor("Registrate")
        compose.onNodeWithText("Registrate").tap()
        waitFor("¡Vamos a empezar!")
    }

    private fun fillForm(email: String, acceptTerms: Boolean, password: String = "clave123") {
        // Each field is found by its label while it is still empty, and typed into once.
        compose.onNode(hasSetTextAction() and hasText("Usuario")).performTextInput("ana")
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
        compose.onNode(hasSetTextAction() and hasText("Contraseña")).performTextInput(password)
        compose.onNodeWithText("Género").touch()
        waitFor("Mujer")
        compose.onNodeWithText("Mujer").tap()
        // isToggleable finds the terms box, the form's only toggleable node.
        if (acceptTerms) compose.onNode(isToggleable()).tap()
        compose.onNodeWithText("Crear cuenta").tap()
    }

    @Test
    fun registeringOpensLoginAndTheServerKeepsTheUser() {
        openRegister()
        fillForm("ana@mail.com", acceptTerms = true)
        waitFor("Iniciar Sesión")
        assertEquals("Usuario registrado", lastToast())
        val user = server.users.getValue("ana@mail.com")
        // The server must keep the name, the password as typed and the chosen gender.
        assertEquals(listOf("ana", "clave123", "Mujer"), listOf(user.name, user.password, user.genero))
    }

    @Test
    fun anEmailAlreadyRegisteredGetsTheServersMessage() {
        user("ana@mail.com", "otra")
        openRegister()
        fillForm("ana@mail.com", acceptTerms = true)
        waitUntil { lastToast() == "El correo ya está registrado" }
        // The rejection keeps the form open and leaves the earlier user, named otra, untouched.
        assertTrue(shows("¡Vamos a empezar!"))
        assertEquals("otra", server.users.getValue("ana@mail.com").name)
    }

    @Test
    fun aFormWithoutTheTermsAcceptedIsNotSent() {
        openRegister()
        fillForm("ana@mail.com", acceptTerms = false)
        // Any toast will do: its wording is not checked, only that nothing reached the server and
        // the form stays.
        waitUntil { lastToast() != null }
        assertFalse(server.users.containsKey("ana@mail.com"))
        assertTrue(shows("¡Vamos a empezar!"))
    }

    @Test
    fun aUserRegisteredWithCapitalsLogsInTypingThemAsRegistered() {
        openRegister()
        fillForm("Lucia.Prado@correo.es", acceptTerms = true, password = "Navaja2025")
        // Iniciar Sesión alone is not enough, so the wait also needs the form gone before typing.
        waitUntil { shows("Iniciar Sesión") && !shows("¡Vamos a empezar!") }
        // The same capitals as at sign-up are typed, and login must accept them as they are.
        typeCredentials("Lucia.Prado@correo.es", "Navaja2025")
        waitFor("¡Hola!")
    }

    private fun logIn(password: String) {
        user("ana@mail.com", "ana")
        launch()
        waitFor("Iniciar Sesión")
        typeCredentials("ana@mail.com", password)
    }

    private fun typeCredentials(email: String, password: String) {
        // The e-mail goes in the first text field and the password in the second.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        // The button reads Iniciar sesión in lower case, and exact matching keeps it apart from
        // the Iniciar Sesión title.
        compose.onNodeWithText("Iniciar sesión").tap()
    }

    @Test
    fun loggingInStoresTheEmailAndOpensInicio() {
        logIn("clave123")
        waitFor("¡Hola!")
        assertEquals("ana@mail.com", DatabaseHelper(context).obtenerCorreo())
    }

    @Test
    fun aWrongPasswordStaysOnLogin() {
        logIn("otra123")
        waitUntil { lastToast() == "Verifica las credenciales" }
        assertTrue(shows("Iniciar Sesión"))
        // Still empty, so a failed login stores no e-mail.
        assertEquals("", DatabaseHelper(context).obtenerCorreo())
    }
}
