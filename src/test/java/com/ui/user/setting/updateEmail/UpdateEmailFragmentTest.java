/*
 * A Robolectric test opens Update email from settings and submits three forms. Two are refused
 * with toasts and one succeeds. On success a dialog leads back to settings, and the new address
 * works for login.
 */
package com.ui.user.setting.updateEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.AccountTestBase;
import com.ui.user.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class UpdateEmailFragmentTest extends AccountTestBase {

    @Test
    public void updateEmailChecksTheInputThenChangesItOnTheServer() {
        login("guest@example.test", "Guest@123");
        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Settings");
        tap(home, R.id.tvUpdateEmail);
        assertTrue(current(home) instanceof UpdateEmailFragment);

        // The same address as current and new is refused.
        submit(home, "guest@example.test", "guest@example.test", "guest@example.test");
        toast("Current email address and new email address must be different.");
        // A current address that is not the account's is refused.
        submit(home, "someone@example.test", "rohan@example.test", "rohan@example.test");
        toast("The current email address doesn't match your account.");

        // The re-entry differs from the new address only in case and is still accepted. The dialog
        // names the lower-case form.
        submit(home, "guest@example.test", "rohan@example.test", "Rohan@Example.test");
        AlertDialog done = dialog();
        assertEquals("Your email address has been changed to rohan@example.test.", message(done));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(current(home) instanceof SettingFragment);
        // The new address logs in with the unchanged password.
        assertTrue(login("rohan@example.test", "Guest@123").getResult().isSuccess());
    }

    private static void submit(HomeActivity home, String current, String fresh, String again) {
        type(home, R.id.etCurrentEmail, current);
        type(home, R.id.etNewEmail, fresh);
        type(home, R.id.etReEnterNewEmail, again);
        tap(home, R.id.btnSubmit);
    }
}
