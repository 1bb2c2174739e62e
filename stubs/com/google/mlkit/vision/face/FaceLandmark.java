// Stand-in for ML Kit's FaceLandmark (ML Kit is not served here): a named point of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

public final class FaceLandmark {
    public static final int MOUTH_BOTTOM = 0;
    public static final int LEFT_CHEEK = 1;
    public static final int NOSE_BASE = 6;
    public static final int RIGHT_CHEEK = 7;

    private final int landmarkType;
    private final PointF position;

    FaceLandmark(int landmarkType, PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    public PointF getPosition() {
        return position;
    }
}
