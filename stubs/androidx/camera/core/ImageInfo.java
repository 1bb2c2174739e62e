// Stand-in for CameraX's ImageInfo (CameraX is not served here).
package androidx.camera.core;

/**
 * Only the rotation here; CameraX's ImageInfo also gives a timestamp and tags.
 */
public interface ImageInfo {
    /** Degrees the frame must be turned clockwise to stand upright. */
    int getRotationDegrees();
}
