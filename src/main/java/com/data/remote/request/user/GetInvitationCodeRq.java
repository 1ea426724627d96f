/*
 * Carries one email string, null until setEmail runs.
 */
package com.data.remote.request.user;

public class GetInvitationCodeRq {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
