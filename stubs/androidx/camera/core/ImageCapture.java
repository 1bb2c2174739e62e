// Stand-in for CameraX's ImageCapture (CameraX is not served here): the capture options and the
// callback of LifecycleCameraController.takePicture.
package androidx.camera.core;

import android.net.Uri;
import java.io.File;

public final class ImageCapture {
    private ImageCapture() {}

    /**
     * CameraX's Builder takes capture settings; this one takes none.
     */
    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            /**
             * Only a file target here; CameraX also accepts a content resolver or a stream.
             */
            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
