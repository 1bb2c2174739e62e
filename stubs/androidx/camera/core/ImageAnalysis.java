// Stand-in for CameraX's ImageAnalysis (CameraX is not served here): only its Analyzer, which gets
// the camera's frames.
package androidx.camera.core;

/**
 * Only the Analyzer, with no builder or analysis settings, unlike CameraX.
 */
public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private ImageAnalysis() {}
}
