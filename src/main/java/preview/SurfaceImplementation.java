/*
 * Shows a CameraX preview in a new SurfaceView that replaces the parent's children, and answers
 * each SurfaceRequest once. attachSurface keeps the request and its listener, fixes the holder's
 * buffers at the requested resolution and listens to the holder. surfaceChanged provides the
 * surface once the reported size matches, and surfaceDestroyed declines a request that is still
 * pending. Both clear request, so later callbacks do nothing.
 */
package preview;

import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

/** Shows the preview in a SurfaceView: its surface is provided once it has the size the request asks for. */
public final class SurfaceImplementation extends PreviewImplementation implements SurfaceHolder.Callback {
    private SurfaceRequest request;
    private Runnable onSurfaceNotInUse;

    public SurfaceImplementation(FrameLayout parent, PreviewTransform transform) {
        super(parent, transform);
    }

    @Override
    public void attachSurface(SurfaceRequest request, Runnable onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
        SurfaceView surfaceView = new SurfaceView(parent.getContext());
        parent.removeAllViews();
        parent.addView(surfaceView);
        Size size = request.getResolution();
        surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceRequest pending = request;
        // A size other than the request's, such as 1080x1920 for a 1920x1080 request, is skipped.
        if (pending == null || !pending.getResolution().equals(new Size(width, height))) {
            return;
        }
        request = null;
        // Captured now so the result reaches this request's listener even if attachSurface
        // replaces the field first.
        Runnable listener = onSurfaceNotInUse;
        pending.provideSurface(holder.getSurface(), ContextCompat.getMainExecutor(parent.getContext()),
                result -> listener.run());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (request != null) {
            request.willNotProvideSurface();
            request = null;
        }
    }
}
