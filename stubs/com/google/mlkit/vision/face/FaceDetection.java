// Stand-in for ML Kit's FaceDetection (ML Kit is not served here): gives the detector.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    /**
     * The options are ignored here, whereas ML Kit applies them.
     */
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
