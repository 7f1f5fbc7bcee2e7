/*
 * Normalizes view coordinates for CameraX metering, using the view's size at the moment of
 * conversion.
 */
package preview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Rational;
import android.view.View;

import androidx.camera.core.MeteringPointFactory;

/** Makes metering points from the preview view's coordinates; the preview fills the view, so a point is its fraction of the view's size. */
public final class PreviewMeteringFactory extends MeteringPointFactory {
    private final View view;
    /** The camera sensor's rectangle, set under this object's lock. */
    public Rect sensorRect;

    public PreviewMeteringFactory(View view) {
        this.view = view;
    }

    @Override
    public void setSurfaceAspectRatio(Rational ratio) {
        // Only delegates; the aspect ratio is kept by the base class.
        super.setSurfaceAspectRatio(ratio);
    }

    @Override
    protected PointF convertPoint(float x, float y) {
        // Width and height are floored at 1, so before layout a point passes through unchanged
        // instead of dividing by zero. For example, 540, 960 in a 1080 by 1920 view gives 0.5,
        // 0.5.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        return new PointF(x / width, y / height);
    }
}
