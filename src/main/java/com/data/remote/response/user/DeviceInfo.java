/*
 * Holds one signed-in device's id, type, model and brand as plain strings; each is stored as given
 * with no checks and stays null until its setter runs.
 */
package com.data.remote.response.user;

/**
 * One device signed in to the user's account, as listed by the device list reply.
 */
public class DeviceInfo {

    private String deviceId;
    private String deviceType;
    private String deviceModel;
    private String deviceBrand;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Any string, empty or null included, is kept unchanged.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }
}
