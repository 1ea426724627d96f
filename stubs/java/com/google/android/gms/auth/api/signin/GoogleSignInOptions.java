// Stand-in for Google Sign-In (a sign-in service that cannot be reached here): only the default
// options, which the stand-in has no use for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
