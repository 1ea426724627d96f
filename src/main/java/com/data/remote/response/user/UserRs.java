package com.data.remote.response.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.response.BaseRs;

/**
 * The shape of the replies that carry the user and the settings (login, sign-up, profile,
 * profile and password updates).
 */
public abstract class UserRs extends BaseRs {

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
