/*
 * Plain mutable holder whose setTransformationInfo replaces all three values in one call. No
 * locking is done, so callers on different threads need their own ordering.
 */
package preview;

import android.util.Size;

import androidx.camera.core.SurfaceRequest;

/** How the preview fits the view: the latest transformation info, the surface's size, and whether the camera faces the user. */
public final class PreviewTransform {
    public SurfaceRequest.TransformationInfo info;
    public Size resolution;
    public boolean frontCamera;

    public void setTransformationInfo(SurfaceRequest.TransformationInfo info, Size resolution, boolean frontCamera) {
        this.info = info;
        this.resolution = resolution;
        this.frontCamera = frontCamera;
    }
}
