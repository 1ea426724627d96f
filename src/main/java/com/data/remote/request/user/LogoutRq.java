/*
 * Carries a user id and a device id string for one request; unset values stay 0 and null.
 */
package com.data.remote.request.user;

public class LogoutRq {

    private int user_id;
    private String device_id;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }
}
