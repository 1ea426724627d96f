/*
 * Collects the fields for one login request: email and password, a device id, a logout-devices
 * string, and social id and platform strings. Every field is a String left null until set, and
 * only device_id can be read back, through getDevice_id.
 */
package com.data.remote.request.user;

public class LoginRq {

    private String email;
    private String pass;
    private String device_id;
    private String logout_devices;

    private String social_id;
    private String social_platform;


    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String password) {
        this.pass = password;
    }

    public String getDevice_id() {
        return device_id;
    }


    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setLogoutDevices(String devices) {
        this.logout_devices = devices;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setSocial_platform(String social_platform) {
        this.social_platform = social_platform;
    }
}
