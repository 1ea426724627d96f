/*
 * Carries a single user id, which is 0 until set.
 */
package com.data.remote.request.user;

public class GetCurrentPlanRq {
    private int user_id;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

}
