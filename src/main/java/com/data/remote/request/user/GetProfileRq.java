/*
 * Carries a single user id, 0 until setUserId is called.
 */
package com.data.remote.request.user;

public class GetProfileRq {
    private int user_id;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

}
