// Stand-in for CameraX's ImageCaptureException (CameraX is not served here).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * No error code or cause, unlike CameraX's.
     */
    public ImageCaptureException(String message) {
        super(message);
    }
}
