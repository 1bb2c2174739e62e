// Stand-in for CameraX's LifecycleCameraController (CameraX is not served here). The camera "sees"
// the picture file named by the system property whatcut.camera.picture. Like a phone's sensor it
// gives that picture lying on its side (turned 90 degrees clockwise, with rotationDegrees 270 to
// stand it up): image analysis gets it as YUV frames, one at a time, the next once the last is
// closed; a capture saves it as a JPEG. With no picture set, analysis gets nothing and a capture
// fails.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class LifecycleCameraController {
    public static final String PICTURE_PROPERTY = "whatcut.camera.picture";
    static final int SENSOR_ROTATION = 270;

    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private Executor analyzerExecutor;
    private ImageAnalysis.Analyzer analyzer;

    public LifecycleCameraController(Context context) {}

    /**
     * Does nothing here, so analysis and capture work unbound, while CameraX's controller runs the
     * camera only once bound to a lifecycle.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {}

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    /**
     * Only stored; front and back see the same picture here.
     */
    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    public synchronized void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
        deliverFrame();
    }

    public synchronized void clearImageAnalysisAnalyzer() {
        analyzer = null;
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> {
            Bitmap frame = sensorFrame();
            File file = options.getFile();
            if (frame == null) {
                callback.onError(new ImageCaptureException("The camera sees no picture: set " + PICTURE_PROPERTY));
                return;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(e.toString()));
                return;
            }
            callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file)));
        });
    }

    private synchronized void deliverFrame() {
        ImageAnalysis.Analyzer current = analyzer;
        Bitmap frame = current == null ? null : sensorFrame();
        if (frame == null) return;
        analyzerExecutor.execute(() -> current.analyze(new CameraFrame(frame, this::frameClosed)));
    }

    private synchronized void frameClosed() {
        if (analyzer != null) deliverFrame();
    }

    /** The picture as the sensor gives it, or null when none is set or it can't be read. */
    private static Bitmap sensorFrame() {
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(360 - SENSOR_ROTATION);
        return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
    }
}
