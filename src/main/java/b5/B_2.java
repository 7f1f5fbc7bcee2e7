/*
 * Gives static access to FacebookSdk.getApplicationContext through a; the private constructor
 * blocks outside instantiation.
 */
package b5;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's FacebookSdk: a() is getApplicationContext(). */
public final class B_2 {
    private B_2() {
    }

    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }
}
