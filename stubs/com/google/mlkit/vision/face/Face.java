// Stand-in for ML Kit's Face (ML Kit is not served here): a face found in an upright picture, its
// bounding box, its landmarks and its outline.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import java.util.List;

public final class Face {
    private final Rect boundingBox;
    private final List<FaceLandmark> landmarks;
    private final FaceContour faceContour;

    Face(Rect boundingBox, List<FaceLandmark> landmarks, FaceContour faceContour) {
        this.boundingBox = boundingBox;
        this.landmarks = landmarks;
        this.faceContour = faceContour;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public List<FaceLandmark> getAllLandmarks() {
        return landmarks;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) return landmark;
        }
        return null;
    }

    /**
     * Only the face outline is kept, so every other contour type gives null, whereas ML Kit gives
     * that contour when it was detected.
     */
    public FaceContour getContour(int contourType) {
        return contourType == FaceContour.FACE ? faceContour : null;
    }
}
