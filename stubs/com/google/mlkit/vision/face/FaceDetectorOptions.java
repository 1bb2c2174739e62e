// Stand-in for ML Kit's FaceDetectorOptions (ML Kit is not served here). The stand-in detector
// always gives landmarks and the face contour, whatever the modes.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int CONTOUR_MODE_ALL = 2;

    private FaceDetectorOptions() {}

    public static final class Builder {
        /**
         * Each setter drops its mode, so build gives the same options whatever is set, whereas ML
         * Kit's builder keeps every mode.
         */
        public Builder setPerformanceMode(int mode) { return this; }
        public Builder setLandmarkMode(int mode) { return this; }
        public Builder setClassificationMode(int mode) { return this; }
        public Builder setContourMode(int mode) { return this; }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
