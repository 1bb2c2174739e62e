// Stand-in for CameraX's ImageProxy (CameraX is not served here): one camera frame, handed back
// with close().
package androidx.camera.core;

import android.media.Image;

/**
 * Size, format and planes come only through getImage, unlike CameraX.
 */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
