package com.data.remote.request.user;

/**
 * Request body to change a user's password; the old password is sent so the server can check it.
 */
public class UpdatePasswordRq {

    private int user_id;
    private String old_password;
    private String new_password;
    private String conf_password;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setOldPassword(String oldPassword) {
        this.old_password = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.new_password = newPassword;
    }

    public void setConfPassword(String confPassword) {
        this.conf_password = confPassword;
    }
}
