/*
 * Carries only a user id, left at 0 unless setUserId runs.
 */
package com.data.remote.request.user;

public class GetDeviceListRq {

    private int user_id;

    public void setUserId(int userId) {
        this.user_id = userId;
    }
}
