/*
 * Gives a draw step its canvas and lets it read or replace the size packed into a long.
 */
package draw;

import android.graphics.Canvas;

/** Compose's DrawContext as a draw transform uses it: the canvas and the packed size. */
public interface DrawState {
    Canvas canvas();

    long size();

    void updateSize(long size);
}
