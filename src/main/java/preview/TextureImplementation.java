/*
 * Shows a CameraX preview in a new TextureView that replaces the parent's children, and answers
 * its SurfaceRequest with a Surface over the view's texture. onSurfaceTextureAvailable sizes the
 * texture's buffers from the request and provides the surface. The provideSurface result releases
 * that surface and any texture kept by onSurfaceTextureDestroyed, then runs the listener. request
 * is cleared once it is answered or declined, so each request gets one answer. Each texture update
 * takes and clears frameCompleter and calls b(null) on what it held.
 */
package preview;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.k_2;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicReference;

/** Shows the preview in a TextureView: a surface on its texture is provided once the texture is available. */
public final class TextureImplementation extends PreviewImplementation implements TextureView.SurfaceTextureListener {
    /** Whether the surface texture was detached from the view while the camera still used it. */
    public boolean detached;
    /** The completer of the next frame's future, if something waits for the next frame. */
    public AtomicReference<k_2> frameCompleter = new AtomicReference<>();
    /** A surface texture the view let go of, kept until the camera releases it. */
    public SurfaceTexture detachedSurfaceTexture;
    private TextureView textureView;
    private SurfaceRequest request;
    private Runnable onSurfaceNotInUse;

    public TextureImplementation(FrameLayout parent, PreviewTransform transform) {
        super(parent, transform);
    }

    @Override
    public void attachSurface(SurfaceRequest request, Runnable onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
        textureView = new TextureView(parent.getContext());
        textureView.setSurfaceTextureListener(this);
        parent.removeAllViews();
        parent.addView(textureView);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        SurfaceRequest pending = request;
        if (pending == null) {
            return;
        }
        request = null;
        Size size = pending.getResolution();
        // The buffers take the request's resolution, not the view's width and height passed in.
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(texture);
        Runnable listener = onSurfaceNotInUse;
        pending.provideSurface(surface, ContextCompat.getMainExecutor(parent.getContext()), result -> {
            surface.release();
            if (detachedSurfaceTexture != null) {
                detachedSurfaceTexture.release();
                detachedSurfaceTexture = null;
            }
            listener.run();
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // True lets the view release a texture that no surface was made on. False keeps the
        // texture for the camera until the provideSurface result releases it.
        if (request != null) {
            request.willNotProvideSurface();
            request = null;
            return true;
        }
        // The camera may still draw into it: keep it until the surface is released.
        detached = true;
        detachedSurfaceTexture = texture;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // getAndSet means one update consumes the value, so b is called at most once for each
        // stored value.
        k_2 completer = frameCompleter.getAndSet(null);
        if (completer != null) {
            completer.b(null);
        }
    }
}
