/*
 * Lists the signed-in user's devices and lets them remove one after confirming. It creates a
 * presenter over the data repository, builds the toolbar and list, asks the presenter for the
 * devices, and shows results through the contract's View methods, with failures as toast messages.
 * A remove tap opens a yes/no dialog, and only "yes" reaches the presenter. setupToolbar must run
 * before setUpUI, which reads homeActivity, and setUpUI before attachEventListeners, which uses
 * the adapter that setUpUI creates.
 */
package com.ui.user.setting.deviceList;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.data.remote.response.user.DeviceInfo;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import iCode.utility.ToolbarUtils;

import java.util.List;

public class DeviceListFragment extends BaseFragment implements DeviceListFragmentContract.View {
    private static final String FRAGMENT_NAME = "DeviceListFragment";

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    /**
     * Not bound by ButterKnife: it sits in the toolbar and is looked up in setupToolbar.
     */
    ImageView ivToolbarLogo;

    private DeviceListFragmentContract.Presenter presenter;
    private DeviceAdapter deviceAdapter = null;
    private HorizontalDividerItemDecoration itemDecoration = null;
    private HomeActivity homeActivity;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter keeps this fragment as its view and uses the repository for the user and
        // the network calls.
        presenter = new DeviceListFragmentPresenter(this, Injection.provideDataRepository());

        // Keeps this instance across activity recreation, so the presenter and its loaded list
        // survive configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupToolbar() {
        // The host activity must be a HomeActivity or this cast fails. The drawer is locked so it
        // cannot be opened over this screen.
        homeActivity = (HomeActivity) getLifecycleActivity();
        homeActivity.lockDrawer(true);

        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> {
            homeActivity.onBackPressed();
        });

        // The logo is made visible first, then found by id and wired to return the user to the
        // home screen.
        ToolbarUtils.showToolbarLogo(toolbar);
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override
    public void setUpUI() {
        deviceAdapter = new DeviceAdapter(getLifecycleActivity());

        // Relies on homeActivity from setupToolbar; draws a divider of size 1 in white_1 between
        // rows.
        itemDecoration = new HorizontalDividerItemDecoration.Builder(homeActivity).color(ContextCompat.getColor(homeActivity, R.color.white_1)).size(1).build();
        rvDeviceList.addItemDecoration(itemDecoration);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(homeActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDeviceList.setLayoutManager(layoutManager);
        rvDeviceList.setAdapter(deviceAdapter);

        // Loading starts only after the adapter is attached, so a result can be shown as soon as
        // it arrives.
        presenter.getDeviceList();
    }

    @Override
    public void attachEventListeners() {
        deviceAdapter.setIDevice(new DeviceAdapter.IDevice() {
            @Override
            public void onRemoveClicked(DeviceInfo deviceInfo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity, R.style.DatePickerTheme);
                builder.setMessage(R.string.are_you_sure_you_want_remove_device)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The removal request is sent only on "yes"; the empty "no"
                                // handler just lets the dialog close.
                                presenter.onDeviceRemoveClicked(deviceInfo);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.show();
            }
        });
    }

    @Override
    public void showDeviceList(List<DeviceInfo> deviceInfoList) {
        // A null list is ignored, so the adapter keeps its current rows and never holds null.
        if (deviceInfoList != null) {
            deviceAdapter.setDeviceList(deviceInfoList);
        }
    }

    @Override
    public void getDeviceListFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void deviceRemovedFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
