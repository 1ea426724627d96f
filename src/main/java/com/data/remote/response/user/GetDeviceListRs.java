package com.data.remote.response.user;

import com.data.remote.response.BaseRs;

import java.util.List;

/**
 * Reply listing the devices signed in to the user's account.
 */
public class GetDeviceListRs extends BaseRs {

    /**
     * Returned by reference; the device screen removes entries from it, so it must be mutable.
     */
    private List<DeviceInfo> deviceInfoList;

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }
}
