// Stand-in for Facebook Login (a sign-in service, not part of this build).
package com.facebook.login;

/** Facebook Login's LoginClient; only its Request type is named here. */
public class LoginClient {
    /** A login request. */
    public static class Request {
    }
}
