/*
 * Loads the current user's devices and removes one on request, reporting results to the view. Each
 * call shows the progress bar, builds a request with the stored user's id and hands it to the
 * repository. The callbacks hide the bar, then pass a successful list to showDeviceList, a result
 * message to a failure method, or a RestError to processErrorWithToast. A successful removal
 * deletes the entry from the kept list and shows it again, so a load must succeed before a removal
 * can update the screen.
 */
package com.ui.user.setting.deviceList;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.User;
import com.data.remote.request.user.GetDeviceListRq;
import com.data.remote.request.user.RemoveDeviceRq;
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.RemoveDeviceRs;
import com.ui.core.BasePresenter;

import java.util.List;

import libraries.retrofit.RestError;

public class DeviceListFragmentPresenter extends BasePresenter<DeviceListFragmentContract.View> implements DeviceListFragmentContract.Presenter {
    /**
     * The list from the last successful load. The view receives this same object, so removing from
     * it also changes what the adapter holds.
     */
    private List<DeviceInfo> deviceInfoList;

    private DataRepository dataRepository;

    public DeviceListFragmentPresenter(DeviceListFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getDeviceList() {
        if (view == null) {
            return;
        }
        view.setProgressBar(true);

        User user = dataRepository.getUser();
        if (user != null) {
            final GetDeviceListRq request = new GetDeviceListRq();
            request.setUserId(user.getId());

            dataRepository.getDeviceList(request, new CallbackSubscriber<GetDeviceListRs>() {
                @Override
                public void onSuccess(GetDeviceListRs response) {
                    // Each callback checks view again rather than relying on the check made before
                    // the request.
                    if (view != null) {
                        view.setProgressBar(false);
                        // A null response or result hides the progress bar but shows nothing else.
                        if (response != null) {
                            if (response.getResult() != null) {
                                if (response.getResult().isSuccess()) {
                                    deviceInfoList = response.getDeviceInfoList();
                                    view.showDeviceList(deviceInfoList);
                                } else {
                                    view.getDeviceListFail(response.getResult().getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (view != null) {
                        view.setProgressBar(false);
                        view.processErrorWithToast(e);
                    }
                }
            });
        }
    }

    @Override
    public void onDeviceRemoveClicked(DeviceInfo deviceInfo) {
        if (view == null) {
            return;
        }

        view.setProgressBar(true);

        User user = dataRepository.getUser();
        if (user != null) {
            final RemoveDeviceRq request = new RemoveDeviceRq();
            request.setUserId(user.getId());
            // The user id and device id are all the request carries to identify the device to
            // remove.
            request.setDeviceId(deviceInfo.getDeviceId());

            dataRepository.removeDevice(request, new CallbackSubscriber<RemoveDeviceRs>() {
                @Override
                public void onSuccess(RemoveDeviceRs response) {
                    if (view != null) {
                        view.setProgressBar(false);
                        if (response != null) {
                            if (response.getResult() != null) {
                                if (response.getResult().isSuccess()) {
                                    // Found through equals. The clicked DeviceInfo came from this
                                    // same list through the adapter, so it is normally present; at
                                    // -1 nothing is redrawn.
                                    int index = deviceInfoList.indexOf(deviceInfo);
                                    if (index != -1) {
                                        deviceInfoList.remove(index);
                                        // Passes the already shortened list: with 3 devices and
                                        // the second removed, the adapter shows the remaining 2.
                                        view.showDeviceList(deviceInfoList);
                                    }
                                } else {
                                    view.deviceRemovedFail(response.getResult().getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (view != null) {
                        view.setProgressBar(false);
                        view.processErrorWithToast(e);
                    }
                }
            });
        }
    }
}
