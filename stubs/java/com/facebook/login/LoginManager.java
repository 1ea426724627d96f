// Stand-in for Facebook Login (a sign-in service that cannot be reached here): only logging out,
// which the home screen calls; no Facebook session exists on this host, so there is nothing to end.
package com.facebook.login;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
    }
}
