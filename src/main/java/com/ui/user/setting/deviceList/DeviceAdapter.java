/*
 * Shows the user's registered devices in a RecyclerView, one row per DeviceInfo with brand and
 * model, device id and a remove icon. setDeviceList replaces the whole list and redraws every row.
 * A tap on a remove icon goes to the IDevice listener, so the owner of the adapter decides what
 * removal does.
 */
package com.ui.user.setting.deviceList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.remote.response.user.DeviceInfo;
import com.river.comics.us.R;

import iCode.utility.SystemUtility;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount works before data arrives. setDeviceList stores the caller's
     * own list object, so changes the caller later makes to it appear after the next notify.
     */
    private List<DeviceInfo> deviceInfoList;
    private Activity context;

    private IDevice iDevice = null;

    public DeviceAdapter(Activity context) {
        this.context = context;
        deviceInfoList = new ArrayList<>();
    }

    /**
     * Must be set before any remove icon is tapped, since the click handler calls the listener
     * directly.
     */
    public void setIDevice(IDevice iDevice) {
           this.iDevice = iDevice;
    }

    public void setDeviceList(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceInfo deviceInfo = deviceInfoList.get(position);
        if (deviceInfo != null) {
            // Brand and model are joined by two spaces, so brand "A" and model "B" show as "A  B".
            holder.tvBrandModel.setText(deviceInfo.getDeviceBrand() + "  " + deviceInfo.getDeviceModel());
            holder.tvDeviceId.setText(context.getString(R.string.id) + deviceInfo.getDeviceId());
            // if this is current device then hide remove button
            if (deviceInfo.getDeviceId().equals(SystemUtility.getInstance().getDeviceId())) {
                holder.ivRemove.setVisibility(View.GONE);
            } else {
                // Needed because holders are recycled: without it, a row reused from the current
                // device would keep its icon hidden.
                holder.ivRemove.setVisibility(View.VISIBLE);
            }

            // Rebound on every bind so a recycled holder reports the device now at its position,
            // held in the final local.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iDevice.onRemoveClicked(deviceInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return deviceInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBrandModel;
        private TextView tvDeviceId;
        private ImageView ivRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBrandModel = itemView.findViewById(R.id.tvBrandModel);
            tvDeviceId = itemView.findViewById(R.id.tvDeviceId);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }
    }

    public interface IDevice {
        void onRemoveClicked(DeviceInfo deviceInfo);
    }
}
