package com.data.remote.request.user;

/**
 * Request body to change a user's email; the current email is sent so the server can check it.
 */
public class UpdateEmailRq {

    private int user_id;
    private String email;
    private String new_email;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewEmail(String newEmail) {
        this.new_email = newEmail;
    }
}
