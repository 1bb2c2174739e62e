/*
 * Builds Face values for tests, placing landmarks in a box so the face-shape code gets exact
 * proportions.
 */
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect

/** A face whose cheeks span [width] across a bounding box [height] high, for the shape rules; [missing] is a landmark it lacks. */
fun faceOf(width: Int, height: Int, withLandmarks: Boolean = true, missing: Int = -1): Face {
    val box = Rect(0, 0, width, height)
    // The cheeks sit at x = 0 and x = width, halfway down. Their distance is therefore exactly
    // width, so faceOf(44, 100) gives 44 against 100.
    val landmarks = if (!withLandmarks) emptyList() else listOf(
        FaceLandmark(FaceLandmark.LEFT_CHEEK, PointF(0f, height / 2f)),
        FaceLandmark(FaceLandmark.RIGHT_CHEEK, PointF(width.toFloat(), height / 2f)),
        FaceLandmark(FaceLandmark.NOSE_BASE, PointF(width / 2f, height * 0.6f)),
        FaceLandmark(FaceLandmark.MOUTH_BOTTOM, PointF(width / 2f, height * 0.8f))
    ).filter { it.landmarkType != missing }
    return Face(box, landmarks, FaceContour(emptyList()))
}
