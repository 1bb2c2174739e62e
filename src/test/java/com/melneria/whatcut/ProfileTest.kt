/*
 * Tests the profile screens through the UI: another user's profile, picked images, a camera
 * picture, image deletions and logout. Results are checked in server.photos, server.users and the
 * stored e-mail. openOwnProfile sets up ana, grants the camera and storage permissions, launches
 * her signed in and opens Perfil. pick answers, with a chosen Uri, the activity-for-result that
 * Subir fotos starts. Pictures are written as PNG files in the cache, and size decodes the Base64
 * the server keeps to read back their dimensions.
 */
package com.melneria.whatcut

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.camera.view.LifecycleCameraController
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboCursor
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {
    /** Opens the own profile of a user with nothing uploaded, or with one photo. */
    private fun openOwnProfile(withPhoto: Boolean = false): androidx.test.core.app.ActivityScenario<MainActivity> {
        user("ana@mail.com", "ana", instagram = "ana_ig")
        if (withPhoto) photo("ana@mail.com", "mio.jpg")
        // Granted before launch, so any permission check the screens make passes without a prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val scenario = launch("ana@mail.com")
        waitFor("Perfil")
        compose.onNodeWithText("Perfil").tap()
        waitFor("Mi cuenta")
        return scenario
    }

    /**
     * The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
     * wrapped text decodes too. The result is width to height.
     */
    private fun size(base64: String) = Base64.getMimeDecoder().decode(base64).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        .let { it.width to it.height }

    /** A picture file of the given size, as a picker or the camera would give it. */
    private fun pictureFile(name: String, width: Int, height: Int) = File(context.cacheDir, name).also { file ->
        file.outputStream().use { picture(width, height, Color.GREEN).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun anotherUsersProfileShowsTheirNameHandleAndGallery() {
        user("ana@mail.com", "ana")
        user("bob@mail.com", "bob", instagram = "bob_ig")
        val cut = photo("bob@mail.com", "corte1.jpg")
        server.favourites.add("ana@mail.com" to cut.id)
        launch("ana@mail.com")
        waitFor("@bob")
        // @bob is found on ana's first screen, and his profile is opened from it.
        compose.onNodeWithText("@bob").tap()
        waitFor("bob_ig")
        assertTrue(shows("bob"))
        waitFor("1")
    }

    /** Picks [picked] through "Subir fotos", as the system's picker would give it. */
    private fun pick(picked: Uri) {
        val scenario = openOwnProfile()
        compose.onNodeWithText("Subir fotos").tap()
        // No picker runs under Robolectric, so the test takes the intent Subir fotos started and
        // answers it with RESULT_OK and the Uri as data, as a picker would.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
    }

    @Test
    fun aPickedImageIsUploadedScaledToTheGallery() {
        pick(Uri.fromFile(pictureFile("elegida.png", 1600, 1200)))
        waitUntil { server.photos.any { it.name == "elegida.png" } }
        // The 1600 by 1200 picture must arrive halved to 800 by 600, keeping its 4:3 ratio.
        assertEquals(800 to 600, size(server.photos.first { it.name == "elegida.png" }.image))
    }

    @Test
    fun anImageFromAProviderWithNoFilePathIsUploadedUnderTheNameInItsAddress() {
        val picked = Uri.parse("content://media.picker/images/retrato.png")
        // The Uri has no file behind it. The resolver gives a real picture's stream, and the empty
        // RoboCursor answers queries with no rows, so no name or path comes from it and the name
        // must come from the Uri's last segment, retrato.png.
        shadowOf(context.contentResolver).registerInputStream(picked, pictureFile("retrato.png", 300, 200).inputStream())
        shadowOf(context.contentResolver).setCursor(picked, RoboCursor())
        pick(picked)
        waitUntil { server.photos.any { it.name == "retrato.png" } }
    }

    @Test
    fun theDeleteIconRemovesTheImageOnTheServer() {
        openOwnProfile(withPhoto = true)
        // The icon only exists once the seeded photo is shown, so it is awaited before the tap.
        waitUntil { compose.onAllNodes(hasContentDescription("Borrar imagen")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasContentDescription("Borrar imagen")).tap()
        // Only after the success toast is the server's list checked to be empty.
        waitUntil { lastToast() == "¡Imagen borrada satisfactoriamente!" }
        assertTrue(server.photos.isEmpty())
    }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheProfilePhoto() {
        // The camera reads its picture from this property at use, so it is set before the profile
        // opens.
        System.setProperty(LifecycleCameraController.PICTURE_PROPERTY, pictureFile("camara.png", 300, 500).path)
        openOwnProfile()
        compose.onNode(hasClickAction() and hasContentDescription("Editar foto")).tap()
        waitUntil { compose.onAllNodes(hasText("Tomar foto") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Tomar foto") and hasClickAction()).tap()
        waitUntil { server.users.getValue("ana@mail.com").fotos.isNotEmpty() }
        // The camera gives the picture turned on its side, yet the server must get it upright. The
        // 300 by 500 picture is scaled by 0.8 to 240 by 400, keeping its ratio.
        assertEquals(240 to 400, size(server.users.getValue("ana@mail.com").fotos.single()))
        // Cleared so that in later tests the camera sees no picture.
        System.clearProperty(LifecycleCameraController.PICTURE_PROPERTY)
    }

    @Test
    fun loggingOutForgetsTheEmailAndShowsLogin() {
        openOwnProfile()
        compose.onNodeWithText("Cerrar sesión").tap()
        waitFor("Iniciar Sesión")
        // After logout the stored e-mail is the empty string, as on a fresh start in StartTest.
        assertEquals("", DatabaseHelper(context).obtenerCorreo())
    }

    @Test
    fun editGalleryListsTheOwnImagesAndDeletesThem() {
        openOwnProfile(withPhoto = true)
        // Added after the profile opened, so the wait for two icons shows that Editar galería
        // loads the list afresh.
        photo("ana@mail.com", "otro.jpg")
        compose.onNodeWithText("Editar galería").tap()
        waitUntil { compose.onAllNodes(hasContentDescription("Borrar imagen")).fetchSemanticsNodes().size == 2 }
        // Deleting the first of the two must leave exactly one photo on the server.
        compose.onAllNodes(hasClickAction() and hasContentDescription("Borrar imagen"))[0].tap()
        waitUntil { server.photos.size == 1 }
    }
}
