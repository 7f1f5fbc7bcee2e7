/*
 * Extends the big-picture notification style so that its picture and summary are held in fields
 * and applied just before the builder is attached.
 */
package N1;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Big-picture style set through fields, read when the style is set on a builder: e is the
 * picture, c the summary text, used when d is true.
 */
public class q_2 extends NotificationCompat.BigPictureStyle {
    public IconCompat e;
    public CharSequence c;
    public boolean d;

    @Override
    public void setBuilder(NotificationCompat.Builder builder) {
        // A null picture skips bigPicture, so any picture set earlier stays in place.
        if (e != null) {
            bigPicture(e.getBitmap());
        }
        if (d) {
            setSummaryText(c);
        }
        super.setBuilder(builder);
    }
}
