// Part of the camera stand-in (CameraX is not served here): one frame of the picture the camera
// sees, as CameraX gives it, a YUV_420_888 image whose chroma planes interleave V and U.
package androidx.camera.view;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import java.nio.ByteBuffer;

final class CameraFrame implements ImageProxy {
    private final YuvImage image;
    private final Runnable onClose;
    private boolean closed;

    CameraFrame(Bitmap frame, Runnable onClose) {
        this.image = new YuvImage(frame);
        this.onClose = onClose;
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public ImageInfo getImageInfo() {
        // Every frame reports the same fixed rotation, whichever camera is selected.
        return () -> LifecycleCameraController.SENSOR_ROTATION;
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        onClose.run();
    }

    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        YuvImage(Bitmap frame) {
            width = frame.getWidth() & ~1;
            height = frame.getHeight() & ~1;
            int[] argb = new int[width * height];
            frame.getPixels(argb, 0, frame.getWidth(), 0, 0, width, height);
            byte[] y = new byte[width * height];
            byte[] vu = new byte[width * height / 2];
            byte[] uv = new byte[width * height / 2];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[row * width + col] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = row / 2 * width + col;
                        byte u = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                        byte v = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                        vu[i] = v;
                        vu[i + 1] = u;
                        uv[i] = u;
                        uv[i + 1] = v;
                    }
                }
            }
            planes = new Plane[] {new YuvPlane(y, width, 1), new YuvPlane(uv, width, 2), new YuvPlane(vu, width, 2)};
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        /**
         * A fixed 0 here, where a camera's images carry their capture time.
         */
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        /**
         * Closing does nothing here, whereas a camera's Image frees its buffers and throws on
         * later use.
         */
        @Override public void close() {}
    }

    private static final class YuvPlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        YuvPlane(byte[] data, int rowStride, int pixelStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
    }
}
