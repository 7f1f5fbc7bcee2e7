/*
 * Base for preview displays. It holds the preview view's FrameLayout and the shared
 * PreviewTransform, both fixed at construction, and leaves attaching a surface to subclasses.
 */
package preview;

import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

/** Shows the preview in a child of the preview view, whose surface it provides to a surface request. */
public abstract class PreviewImplementation {
    protected final FrameLayout parent;
    protected final PreviewTransform transform;

    protected PreviewImplementation(FrameLayout parent, PreviewTransform transform) {
        this.parent = parent;
        this.transform = transform;
    }

    /** Provides a surface to the request; onSurfaceNotInUse runs once the camera no longer uses it. */
    public abstract void attachSurface(SurfaceRequest request, Runnable onSurfaceNotInUse);
}
