// Stand-in for ML Kit's face detector (ML Kit is not served here; no served package detects
// faces). It takes the face to be the bright part of the frame: the bounding box of the pixels
// whose luma passes BRIGHT, turned upright by the frame's rotation. The cheeks sit on the box's
// sides at mid-height, so their distance over the box's height is the face's width-to-height
// ratio; the nose base and mouth bottom sit on its middle line and the outline is the ellipse in
// the box. A frame with no bright pixel has no face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FaceDetector {
    static final int BRIGHT = 128;
    private static final int CONTOUR_POINTS = 36;

    FaceDetector() {}

    /** Releases the detector; this stand-in holds nothing to release. */
    public void close() {}

    /**
     * The frame is scanned before this returns, on the calling thread, and at most one face is
     * reported. ML Kit runs detection in the background and can report several faces in one frame.
     */
    public Task<List<Face>> process(InputImage image) {
        Image frame = image.getMediaImage();
        Image.Plane luma = frame.getPlanes()[0];
        ByteBuffer y = luma.getBuffer().duplicate();
        int width = frame.getWidth(), height = frame.getHeight();
        int left = width, top = height, right = -1, bottom = -1;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if ((y.get(row * luma.getRowStride() + col * luma.getPixelStride()) & 0xff) >= BRIGHT) {
                    left = Math.min(left, col);
                    right = Math.max(right, col);
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        if (right < 0) return new Task<>(Collections.emptyList());
        Rect box = upright(new Rect(left, top, right + 1, bottom + 1), width, height, image.getRotationDegrees());
        return new Task<>(Collections.singletonList(face(box)));
    }

    /** The box in the frame turned clockwise by rotation degrees. */
    private static Rect upright(Rect box, int width, int height, int rotation) {
        switch (rotation) {
            case 90: return new Rect(height - box.bottom, box.left, height - box.top, box.right);
            case 180: return new Rect(width - box.right, height - box.bottom, width - box.left, height - box.top);
            case 270: return new Rect(box.top, width - box.right, box.bottom, width - box.left);
            default: return box;
        }
    }

    private static Face face(Rect box) {
        float cx = box.exactCenterX(), cy = box.exactCenterY();
        List<FaceLandmark> landmarks = Arrays.asList(
                new FaceLandmark(FaceLandmark.LEFT_CHEEK, new PointF(box.left, cy)),
                new FaceLandmark(FaceLandmark.RIGHT_CHEEK, new PointF(box.right, cy)),
                new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(cx, box.top + box.height() * 0.6f)),
                new FaceLandmark(FaceLandmark.MOUTH_BOTTOM, new PointF(cx, box.top + box.height() * 0.8f)));
        List<PointF> outline = new ArrayList<>();
        for (int i = 0; i < CONTOUR_POINTS; i++) {
            double angle = 2 * Math.PI * i / CONTOUR_POINTS;
            outline.add(new PointF((float) (cx + box.width() / 2.0 * Math.sin(angle)),
                    (float) (cy - box.height() / 2.0 * Math.cos(angle))));
        }
        return new Face(box, landmarks, new FaceContour(outline));
    }
}
