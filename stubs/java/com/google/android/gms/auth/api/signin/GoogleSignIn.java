// Stand-in for Google Sign-In (a sign-in service that cannot be reached here): the device's own
// Google account is always at hand, so signing in needs no account picker and no network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getApplicationContext());
    }
}
