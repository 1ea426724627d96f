// Stand-in for Facebook Login (a sign-in service that cannot be reached here): the access token,
// of which the app reads only the user id.
package com.facebook;

public class AccessToken {

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
