package com.melneria.whatcut

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun splashOpensLoginWithoutStoredEmail() {
        launch()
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
