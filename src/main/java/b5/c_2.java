/*
 * The static method a takes a Bundle, an application id and a Date, and performs no work.
 */
package b5;

import android.os.Bundle;

import java.util.Date;

public class c_2 {

    /**
     * Called with the login bundle, the application id and the time of the request. Its caller
     * discards the result and fails right after, so nothing more is known of it here.
     */
    public static void a(Bundle bundle, String applicationId, Date date) {
    }
}
