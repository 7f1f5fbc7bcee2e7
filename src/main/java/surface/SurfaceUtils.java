/*
 * Lowers the use count of every surface in the list in one call, through CameraX's
 * DeferrableSurfaces.decrementAll.
 */
package surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.DeferrableSurfaces;

import java.util.List;

/** CameraX's DeferrableSurfaces. */
public final class SurfaceUtils {
    private SurfaceUtils() {
    }

    public static void decrementAll(List<DeferrableSurface> surfaces) {
        DeferrableSurfaces.decrementAll(surfaces);
    }
}
