// Stand-in for Facebook Login (a sign-in service, not part of this build).
package com.facebook.login;

import android.os.Bundle;

/** Facebook Login's login through the Facebook app. The login SDK is not part of this build. */
public class NativeAppLoginMethodHandler {
    /** The lambda body the shrinker named a: Facebook Login exchanges the code in the extras here. */
    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
    }
}
