/*
 * A Robolectric test signs the same account in on two devices, then opens the device list from
 * settings. It checks that only the other device can be removed. After the removal, the server's
 * list is checked to hold this device alone. row() finds a list row by its visible id text.
 */
package com.ui.user.setting.deviceList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.data.remote.request.user.GetDeviceListRq;
import com.data.remote.request.user.LoginRq;
import com.data.remote.request.user.SetDeviceInfoRq;
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.LoginRs;
import com.data.remote.response.user.SetDeviceInfoRs;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.AccountTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class DeviceListFragmentTest extends AccountTestBase {

    @Test
    public void listsTheDevicesAndRemovesAnotherButNotThisOne() {
        // The reader's plan allows two devices: a tablet signs in first, then this device.
        LoginRq tablet = new LoginRq();
        tablet.setEmail("reader@example.test");
        tablet.setPass("Reader@123");
        // A device id other than DEVICE_ID, so the list has two separate rows.
        tablet.setDeviceId("reader-tablet-01");
        LoginRs onTablet = answer(callback -> repository().login(tablet, callback));
        // Brand and model are recorded for the tablet, so its row can show them.
        SetDeviceInfoRq info = new SetDeviceInfoRq();
        info.setUserId(onTablet.getUser().getId());
        info.setDeviceId("reader-tablet-01");
        info.setDeviceType("A");
        info.setDeviceBrand("samsung");
        info.setDeviceModel("Tab S9");
        SetDeviceInfoRs saved = answer(callback -> repository().setDeviceInfo(info, callback));
        assertTrue(saved.getResult().isSuccess());
        login("reader@example.test", "Reader@123");

        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Settings");
        tap(home, R.id.tvDeviceList);
        RecyclerView rows = home.findViewById(R.id.rvDeviceList);
        // Rows arrive after loading; the test waits until both are drawn.
        waitFor(() -> rows.getChildCount() == 2);
        // Each row shows the id label followed by its device id, and rows are found by that text.
        View thisDevice = row(rows, home.getString(R.string.id) + DEVICE_ID);
        View other = row(rows, home.getString(R.string.id) + "reader-tablet-01");
        // The current device's row has no remove icon.
        assertEquals(View.GONE, thisDevice.findViewById(R.id.ivRemove).getVisibility());
        // Brand and model are joined by two spaces.
        assertTrue(visibleTexts(other).contains("samsung  Tab S9"));

        other.findViewById(R.id.ivRemove).performClick();
        AlertDialog confirm = dialog();
        assertEquals("Are you sure you want to remove this device?", message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // After confirming, the list drops to one row, and the remaining row still has no remove
        // icon.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(View.GONE, row(rows, home.getString(R.string.id) + DEVICE_ID).findViewById(R.id.ivRemove).getVisibility());

        // The server is asked directly with the tablet login's user id, which is the same account.
        GetDeviceListRq rq = new GetDeviceListRq();
        rq.setUserId(onTablet.getUser().getId());
        GetDeviceListRs rs = answer(callback -> repository().getDeviceList(rq, callback));
        List<DeviceInfo> left = rs.getDeviceInfoList();
        assertEquals(1, left.size());
        assertEquals(DEVICE_ID, left.get(0).getDeviceId());
    }

    /**
     * Returns the first child whose texts contain idText. If none does, it fails with every
     * visible text of the list.
     */
    private static View row(RecyclerView rows, String idText) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains(idText)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + idText + " in " + visibleTexts(rows));
    }
}
