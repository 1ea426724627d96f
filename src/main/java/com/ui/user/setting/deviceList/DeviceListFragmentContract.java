/*
 * Pairs the device-list screen with its presenter: the view asks Presenter to load or remove a
 * device, and the presenter answers through View with a list or a failure message.
 */
package com.ui.user.setting.deviceList;

import com.data.remote.response.user.DeviceInfo;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface DeviceListFragmentContract {
    interface View extends IBaseView {
        void showDeviceList(List<DeviceInfo> deviceInfoList);

        void getDeviceListFail(String message);

        void deviceRemovedFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void getDeviceList();

        void onDeviceRemoveClicked(DeviceInfo deviceInfo);
    }
}
