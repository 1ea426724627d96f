/*
 * Carries one email string; it stays null until setEmail is called.
 */
package com.data.remote.request.user;

public class ForgotPasswordRq {

    private String email;


    public void setEmail(String email) {
        this.email = email;
    }

}
