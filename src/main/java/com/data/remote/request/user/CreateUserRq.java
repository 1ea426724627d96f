package com.data.remote.request.user;

/**
 * Sign-up request body: email and password, the device signing up and the invitation code that
 * was verified before.
 */
public class CreateUserRq {

    private String email;
    private String pass;
    private String device_id;
    private String redeem_code;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String password) {
        this.pass = password;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setRedeemCode(String code) {
        this.redeem_code = code;
    }
}
