/*
 * Turns one face-detection result into UI state. With a face, it sets the message, shape name,
 * done flag and annotated bitmap. With none, it clears the message and raises the no-face flag.
 * Both paths then detach the analyzer and close the frame.
 */
package com.melneria.whatcut.screens

import android.media.Image
import android.os.Handler
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.google.mlkit.vision.face.Face

class FaceDetectionResultHandler(
    private val handler: Handler,
    private val rostros: MutableState<String>,
    private val acabado: MutableState<Boolean>,
    private val image: Image,
    private val caranodetectada: MutableState<Boolean>,
    private val cameraController: LifecycleCameraController,
    private val imageProxy: ImageProxy,
    private val isLoading: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val faceImage: MutableState<ImageBitmap?>
) : (List<Face>) -> Unit {
    override fun invoke(faces: List<Face>) {
        // Hide loading state after 2 seconds
        handler.postDelayed({
            isLoading.value = false
        }, 2000)

        if (faces.isNotEmpty()) {
            // Only the first face is read and any others are ignored.
            val face = faces[0]
            val faceShape = getFaceShape(face)
            text.value = "¡Tu cara es $faceShape!"
            rostros.value = faceShape
            acabado.value = true  // Set to true when face is detected
            faceImage.value = drawFaceLandmarks(image, face)
        } else {
            text.value = ""
            caranodetectada.value = true
        }
        
        cameraController.clearImageAnalysisAnalyzer()
        // Closing comes after the drawing above, so the proxy is still open while it runs.
        imageProxy.close()
    }
}
