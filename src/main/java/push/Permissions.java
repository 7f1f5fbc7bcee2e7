/*
 * Shared constant array of runtime permission names; it contains only POST_NOTIFICATIONS.
 */
package push;

public final class Permissions {

    public static final String[] PERMISSIONS = {
            "android.permission.POST_NOTIFICATIONS"
    };
}
