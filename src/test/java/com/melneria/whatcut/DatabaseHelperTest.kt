/*
 * Checks the email that DatabaseHelper keeps for the signed-in user through its whole lifecycle.
 */
package com.melneria.whatcut

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val helper = DatabaseHelper(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsTheNewestEmailReplacesItAndForgetsIt() {
        // Trace: empty at first; after two inserts the later one is returned; an update replaces
        // it; delete brings back the empty result.
        assertEquals("", helper.obtenerCorreo())
        helper.insertarUsuario("ana@mail.com")
        helper.insertarUsuario("bob@mail.com")
        assertEquals("bob@mail.com", helper.obtenerCorreo())
        helper.actualizarCorreo("carla@mail.com")
        assertEquals("carla@mail.com", helper.obtenerCorreo())
        helper.borrarUsuario()
        assertEquals("", helper.obtenerCorreo())
    }
}
