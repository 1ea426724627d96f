/*
 * A Robolectric test opens Update password from settings and submits three forms. A too-short
 * password and a wrong current password are each refused with a toast. A valid form returns to
 * settings, and after that only the new password logs in.
 */
package com.ui.user.setting.updatePassword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.AccountTestBase;
import com.ui.user.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class UpdatePasswordFragmentTest extends AccountTestBase {

    @Test
    public void updatePasswordChecksTheInputThenChangesItOnTheServer() {
        login("guest@example.test", "Guest@123");
        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Settings");
        tap(home, R.id.tvUpdatePassword);
        assertTrue(current(home) instanceof UpdatePasswordFragment);

        // "Short" has five characters, one fewer than the six-character minimum.
        submit(home, "Guest@123", "Short", "Short");
        toast("Password must be 6 to 14 characters long.");
        submit(home, "Wrong@123", "Guest@456", "Guest@456");
        toast("The current password is incorrect.");

        submit(home, "Guest@123", "Guest@456", "Guest@456");
        toast("Your password has been changed.");
        assertTrue(current(home) instanceof SettingFragment);
        // After the change the old password is refused and the new one works.
        assertFalse(login("guest@example.test", "Guest@123").getResult().isSuccess());
        assertTrue(login("guest@example.test", "Guest@456").getResult().isSuccess());
    }

    private static void submit(HomeActivity home, String current, String fresh, String again) {
        type(home, R.id.etCurrentPassword, current);
        type(home, R.id.etNewPassword, fresh);
        // The id is used as the layout spells it.
        type(home, R.id.etReEnterNewdPassword, again);
        tap(home, R.id.btnSubmit);
    }
}
