/*
 * Drives the face scan from home to the suggested cuts and checks the shape rule directly.
 * cameraSees writes a 400×600 picture to the cache and publishes its path in a system property.
 * scan then grants the camera permission, launches, and starts scanning from the scan screen.
 */
package com.melneria.whatcut

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.camera.view.LifecycleCameraController
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.google.mlkit.vision.face.FaceLandmark
import com.google.mlkit.vision.face.faceOf
import com.melneria.whatcut.screens.getFaceShape
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FaceScanTest : AppTest() {
    /** Lets the camera stand-in see a dark picture, with a bright ellipse of the given size when given. */
    private fun cameraSees(ellipseWidth: Int, ellipseHeight: Int) {
        val picture = picture(400, 600, Color.BLACK)
        // A width of 0 skips drawing, leaving an all-black picture.
        if (ellipseWidth > 0) {
            // The oval is centred. For 100×280, left = 150 and top = 160, so it spans 150..250
            // across and 160..440 down.
            val left = (400 - ellipseWidth) / 2f
            val top = (600 - ellipseHeight) / 2f
            Canvas(picture).drawOval(RectF(left, top, left + ellipseWidth, top + ellipseHeight), Paint().apply { color = Color.WHITE })
        }
        val file = File(context.cacheDir, "cara.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(LifecycleCameraController.PICTURE_PROPERTY, file.path)
    }

    @After
    fun forgetPicture() {
        // Clearing the property keeps one test's picture from reaching the next.
        System.clearProperty(LifecycleCameraController.PICTURE_PROPERTY)
    }

    private fun scan() {
        user("ana@mail.com", "ana")
        // The permission is granted before launch, so it is already held when the app starts.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        launch("ana@mail.com")
        waitFor("Escanear cara")
        compose.onNodeWithText("Escanear cara").tap()
        // It also waits for home's greeting to disappear, so the next tap finds only the scan
        // screen's button.
        waitUntil { !shows("¡Hola!") && shows("Escanear rostro") }
        compose.onNodeWithText("Escanear rostro").tap()
    }

    @Test
    fun aLongFaceGetsTheCutsForALongFace() {
        cameraSees(100, 280)
        scan()
        waitFor("Escaneado completado")
        compose.onNodeWithText("Siguiente paso").tap()
        waitFor("¿Qué tipo de corte prefieres?")
        compose.onNode(hasClickAction() and hasContentDescription("Personaje")).tap()
        compose.onNodeWithText("Ver cortes").tap()
        waitFor("SidePart")
        compose.onNodeWithText("Siguiente").tap()
        waitFor("SideSwept CrewCut")
    }

    @Test
    fun aDarkPictureHasNoFace() {
        cameraSees(0, 0)
        scan()
        waitFor("No se ha detectado\nninguna cara")
    }

    @Test
    fun theShapeFollowsTheWidthToLengthRatio() {
        // Widths 40 to 56 against a height of 100 give ratios 0.40 to 0.56. The expected list puts
        // the shape boundaries between 0.40 and 0.44, between 0.49 and 0.51, and between 0.53 and
        // 0.56.
        val shapes = listOf(40, 44, 49, 51, 53, 56).map { getFaceShape(faceOf(it, 100)) }
        assertEquals(listOf("Alargada", "Ovalada", "Ovalada", "Cuadrada", "Cuadrada", "Redonda"), shapes)
        // With no landmarks at all, or with only the left cheek removed, the result is Unknown.
        assertEquals("Unknown", getFaceShape(faceOf(50, 100, withLandmarks = false)))
        assertEquals("Unknown", getFaceShape(faceOf(50, 100, missing = FaceLandmark.LEFT_CHEEK)))
    }
}
