// Stand-in for Facebook Login (a sign-in service, not part of this build).
package com.facebook.login;

import android.os.Bundle;

/** Facebook Login's custom-tab login method. The login SDK is not part of this build. */
public class CustomTabLoginMethodHandler {
    /** The lambda body the shrinker named a: Facebook Login finishes the request with the values here. */
    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    }
}
