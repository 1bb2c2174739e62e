// Stand-in for CameraX's CameraSelector (CameraX is not served here): names which camera to use.
package androidx.camera.core;

public final class CameraSelector {
    /**
     * Unlike CameraX's selectors, these carry no lens facing and differ only by identity.
     */
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {}
}
