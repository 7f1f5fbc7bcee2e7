/*
 * Sets bigText from the text field just before the style attaches, so text must be assigned before
 * the style reaches a builder.
 */
package notification;

import androidx.core.app.NotificationCompat;

/**
 * Big-text style whose text is a field, read when the style is set on a builder.
 */
public class ExpandedTextStyle extends NotificationCompat.BigTextStyle {
    public CharSequence text;

    @Override
    public void setBuilder(NotificationCompat.Builder builder) {
        bigText(text);
        super.setBuilder(builder);
    }
}
