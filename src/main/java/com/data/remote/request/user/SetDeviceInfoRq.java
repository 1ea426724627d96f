/*
 * Collects a user id and device details for one request: device id, type, model, brand and a
 * Firebase token string. Each setter only stores its argument, and nothing is validated or read
 * back here, so any field never set stays null or 0.
 */
package com.data.remote.request.user;

public class SetDeviceInfoRq {

    private int user_id;

    private String device_id;

    private String device_type;

    /*Firebase will generate this token after install app*/
    private String firebase_token;

    private String device_model;

    private String device_brand;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.device_type = deviceType;
    }
    public void setFirebaseToken(String firebaseToken) {
        this.firebase_token = firebaseToken;
    }
    public void setDeviceModel(String deviceModel) {
        this.device_model = deviceModel;
    }
    public void setDeviceBrand(String deviceBrand) {
        this.device_brand = deviceBrand;
    }
}
