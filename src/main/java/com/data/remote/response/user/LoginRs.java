package com.data.remote.response.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.response.BaseRs;

/**
 * Login reply: the user with its session token, and the settings. Its raw JSON is what the
 * repository keeps as the session.
 */
public class LoginRs extends BaseRs {

    /**
     * User and setting are set only on success, each when the reply carries it.
     */
    private User user;
    private Setting setting;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }
}
