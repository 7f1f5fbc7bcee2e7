/*
 * Static one-line wrappers around Android platform calls, kept in an abstract class that has only
 * static members. They create notification channels at default or high importance and set their
 * lights, vibration and badge. They also register a broadcast receiver with flags, clip out a path
 * or rectangle on a canvas, request wide color gamut on a window, and set focus and justification
 * on React Native text views. Each one passes its arguments through unchanged and checks no OS
 * version.
 */
package app.platform.compat;

public abstract class CompatChannels {

    public static void applyTextFocusable(com.facebook.react.views.text.ReactTextView view) {
        // FOCUSABLE_AUTO leaves it to the platform to decide whether the view can take focus.
        view.setFocusable(android.view.View.FOCUSABLE_AUTO);
    }

    public static void resetTextJustification(com.facebook.react.views.textinput.ReactEditText view) {
        // Turns justification off for an editable field; resetTextJustificationView does the same
        // for a ReactTextView.
        view.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_NONE);
    }

    public static void setRedLight(android.app.NotificationChannel channel) {
        channel.setLightColor(android.graphics.Color.RED);
    }

    public static void enableVibration(android.app.NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static android.app.NotificationChannel createChannel(String id, String name) {
        return new android.app.NotificationChannel(
                id, name, android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void hideBadge(android.app.NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiverCompat(
            android.content.Context context,
            android.content.BroadcastReceiver receiver,
            android.content.IntentFilter intentFilter,
            int flags
    ) {
        // The flags go to the three-argument registerReceiver overload exactly as given.
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void clipOutPath(android.graphics.Canvas canvas, android.graphics.Path path) {
        canvas.clipOutPath(path);
    }

    public static void clipOutRect(android.graphics.Canvas canvas, android.graphics.Rect rect) {
        canvas.clipOutRect(rect);
    }

    public static void setWideColorMode(android.view.Window window) {
        window.setColorMode(android.content.pm.ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
    }

    public static void resetTextJustificationView(
            com.facebook.react.views.text.ReactTextView view) {
        view.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_NONE);
    }

    public static void setInterWordJustification(
            com.facebook.react.views.textinput.ReactEditText view) {
        view.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
    }

    public static android.app.NotificationChannel createHighChannel(String id, String name) {
        // Same as createChannel except for IMPORTANCE_HIGH instead of IMPORTANCE_DEFAULT.
        return new android.app.NotificationChannel(
                id, name, android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableLights(android.app.NotificationChannel channel) {
        channel.enableLights(true);
    }
}
