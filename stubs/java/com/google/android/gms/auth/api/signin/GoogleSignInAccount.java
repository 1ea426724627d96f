// Stand-in for Google Sign-In (a sign-in service that cannot be reached here): the signed-in
// account, of which the app reads only the id.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
