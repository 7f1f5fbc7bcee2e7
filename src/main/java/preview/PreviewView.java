/*
 * FrameLayout that keeps its preview state in public fields. The constructor builds the overlay
 * view and a metering factory bound to this view, and the static b decides the surface type for a
 * request.
 */
package preview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.SurfaceRequest;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

/**
 * CameraX's preview view under the shrinker's field names: a the implementation mode, b the
 * implementation that shows the preview, c the screen-flash overlay, d the preview transform,
 * f the stream state, g the active stream-state observer, i the metering point factory, j the
 * info of the camera in use. Its surface provider is PushNotificationHelper, holding the view.
 */
public class PreviewView extends FrameLayout {
    /** Implementation modes: a SurfaceView where the device allows it, or always a TextureView. */
    public static final int PERFORMANCE = 0;
    public static final int COMPATIBLE = 1;

    public int a = PERFORMANCE;
    public PreviewImplementation b;
    public final View c;
    public final PreviewTransform d = new PreviewTransform();
    /**
     * Starts at IDLE, so observers see a value before the camera reports any state.
     */
    public final MutableLiveData<Integer> f = new MutableLiveData<>(StreamStateObserver.IDLE);
    /**
     * Holds at most one stream-state observer, which can be replaced atomically.
     */
    public final AtomicReference<StreamStateObserver> g = new AtomicReference<>();
    public final PreviewMeteringFactory i;
    public CameraInfo j;

    public PreviewView(Context context) {
        super(context);
        c = new View(context);
        i = new PreviewMeteringFactory(this);
    }

    /** Whether the request needs a TextureView: on old or legacy cameras, or in the compatible mode. */
    public static boolean b(SurfaceRequest request, int mode) {
        // Asks the request's camera for its implementation type to detect the legacy camera2 path.
        boolean legacy = CameraInfo.IMPLEMENTATION_TYPE_CAMERA2_LEGACY.equals(
                request.getCamera().getCameraInfoInternal().getImplementationType());
        // On API 24 or with a legacy camera, this gives true in either mode. On API 30 with a full
        // camera, it gives false in PERFORMANCE and true in COMPATIBLE.
        if (Build.VERSION.SDK_INT <= 24 || legacy) {
            return true;
        }
        return mode == COMPATIBLE;
    }
}
