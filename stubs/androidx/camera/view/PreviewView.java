// Stand-in for CameraX's PreviewView (CameraX is not served here): a plain dark view that holds
// its controller; it shows no live picture.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PreviewView extends View {
    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    private LifecycleCameraController controller;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    public PreviewView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public LifecycleCameraController getController() {
        return controller;
    }

    public void setController(LifecycleCameraController controller) {
        this.controller = controller;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Only stored: nothing is drawn, so the scale type changes nothing here.
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
