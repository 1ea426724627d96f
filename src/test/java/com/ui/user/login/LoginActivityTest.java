/*
 * Tests the login screen opened from home's drawer. It covers email login with its field checks
 * and a wrong password, the device limit dialog, social sign-in with Google and Facebook, the
 * terms-of-service prompt, forgotten password, and skipping as a guest. Outcomes are read from the
 * activity the app starts, whose class name is compared with HOME, and from the repository's user
 * and login state. signedInDevices reads the server's device list for the logged-in user.
 */
package com.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.data.CallbackSubscriber;
import com.data.remote.request.user.GetDeviceListRq;
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.GetDeviceListRs;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.UserTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import iCode.utility.PrefHelper;
import libraries.retrofit.RestError;

public class LoginActivityTest extends UserTestBase {

    /**
     * Home is checked by class name because startedActivity answers only the name of the started
     * component.
     */
    private static final String HOME = HomeActivity.class.getName();

    @Test
    public void emailLoginChecksTheFieldsThenGoesHomeLoggedIn() {
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, "reader@example.test");
        tap(login, R.id.btnLogin);
        assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPassword, "Wrong@123");
        tap(login, R.id.btnLogin);
        toast("The email or password is incorrect.");
        assertFalse(repository().isLogin());

        type(login, R.id.etPassword, "Reader@123");
        tap(login, R.id.btnLogin);
        assertEquals(HOME, startedActivity());
        assertTrue(login.isFinishing());
        assertEquals("reader@example.test", repository().getUser().getEmailId());
    }

    @Test
    public void deviceLimitShowsTheDevicesAndLoggingOneOutLogsIn() {
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, "busy@example.test");
        type(login, R.id.etPassword, "Busy@123");
        tap(login, R.id.btnLogin);
        Dialog devices = waitForDialog(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Too many devices"));
        ListView list = ((AlertDialog) devices).getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("seed-tablet-0001"));

        // Logging out no device is refused again, with the same choice.
        ok(devices);
        devices = waitForDialog(devices);
        assertFalse(repository().isLogin());

        // Picking the listed device before OK logs it out and lets the login go through.
        shadowOf(((AlertDialog) devices).getListView()).performItemClick(0);
        ok(devices);
        assertEquals(HOME, startedActivity());
        // The stored device-limit data is cleared once the login succeeds.
        assertNull(PrefHelper.getInstance().getString("KEY_DEVICE_LIMIT_DATA", null));
        assertEquals("busy@example.test", repository().getUser().getEmailId());
        // Only this test device remains signed in for the account.
        assertEquals(List.of(DEVICE_ID), signedInDevices());
    }

    @Test
    public void socialSignInKeepsOneAccountPerDeviceAndService() {
        LoginActivity login = openLogin();
        tap(login, R.id.ivGoogleLogin);
        // A new account: its terms are not accepted yet.
        Dialog terms = waitForDialog(null);
        ok(terms);
        assertEquals(HOME, startedActivity());
        int googleUser = repository().getUser().getId();

        // Clearing the stored data logs out locally. Signing in with Google again answers the same
        // user id, with no terms dialog.
        repository().removeData();
        tap(openLogin(), R.id.ivGoogleLogin);
        assertEquals(HOME, startedActivity());
        assertEquals(googleUser, repository().getUser().getId());

        repository().removeData();
        tap(openLogin(), R.id.ivFbLogin);
        // waitForDialog(terms) skips the earlier terms dialog. Facebook gets a new account of its
        // own, so the terms are asked again and the user id differs.
        ok(waitForDialog(terms));
        assertEquals(HOME, startedActivity());
        assertNotEquals(googleUser, repository().getUser().getId());
    }

    @Test
    public void decliningTheTermsLogsOutAndAcceptingThemIsRecordedAndGoesHome() {
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, "newbie@example.test");
        type(login, R.id.etPassword, "Newbie@123");
        tap(login, R.id.btnLogin);
        Dialog terms = waitForDialog(null);
        assertEquals("Please read and accept the terms of service to continue.", message(terms));
        // The negative button declines the terms and leaves the user logged out.
        press(terms, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(repository().isLogin());

        // The same typed email and password are sent again, and the terms dialog appears anew.
        tap(login, R.id.btnLogin);
        terms = waitForDialog(terms);
        ok(terms);
        assertEquals(HOME, startedActivity());
        // A fresh login reads the stored acceptance, so a flag of 1 shows the server recorded it.
        assertEquals("1", login("newbie@example.test", "Newbie@123").getUser().getIs_accept_terms());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, "nobody@example.test");
        tap(login, R.id.tvForgotPassword);
        toast("No account was found for nobody@example.test.");

        type(login, R.id.etEmail, "reader@example.test");
        tap(login, R.id.tvForgotPassword);
        assertEquals("We have sent a link to reset your password to reader@example.test.", message(waitForDialog(null)));
    }

    @Test
    public void skipGoesHomeAsAGuest() {
        LoginActivity login = openLogin();
        tap(login, R.id.tvSkip);
        assertEquals(HOME, startedActivity());
        assertTrue(login.isFinishing());
        assertFalse(repository().isLogin());
    }

    private List<String> signedInDevices() {
        GetDeviceListRq rq = new GetDeviceListRq();
        rq.setUserId(repository().getUser().getId());
        List<String> ids = new ArrayList<>();
        GetDeviceListRs[] answer = new GetDeviceListRs[1];
        repository().getDeviceList(rq, new CallbackSubscriber<GetDeviceListRs>() {
            @Override
            public void onSuccess(GetDeviceListRs rs) {
                answer[0] = rs;
            }

            @Override
            public void onFailure(RestError error) {
            }
        });
        // A failed request stores nothing, so on failure this wait never sees an answer.
        waitFor(() -> answer[0] != null);
        for (DeviceInfo device : answer[0].getDeviceInfoList()) {
            ids.add(device.getDeviceId());
        }
        return ids;
    }
}
