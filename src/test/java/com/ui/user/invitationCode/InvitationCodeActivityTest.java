/*
 * Tests the invitation code screens reached from login's new-user link. Asking for a code by email
 * is refused for an address already registered; otherwise the code is shown in a dialog and sent,
 * then entering it reaches the profile screen. A second test checks an empty and a wrong code, and
 * that a fresh activity shows the last accepted code.
 */
package com.ui.user.invitationCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.river.comics.us.R;
import com.ui.user.UserTestBase;
import com.ui.user.invitationCode.enterInvitationCode.EnterInvitationCodeFragment;
import com.ui.user.invitationCode.getInvitationCode.GetInvitationCodeFragment;
import com.ui.user.login.LoginActivity;
import com.ui.user.register.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InvitationCodeActivityTest extends UserTestBase {

    private InvitationCodeActivity openFromLogin() {
        LoginActivity login = openLogin();
        tap(login, R.id.tvNewUser);
        return next(InvitationCodeActivity.class);
    }

    @Test
    public void getACodeByEmailThenEnterIt() {
        InvitationCodeActivity activity = openFromLogin();
        tap(activity, R.id.tvGetInvitationCode);
        assertTrue(current(activity) instanceof GetInvitationCodeFragment);
        type(activity, R.id.etEmail, "reader@example.test");
        tap(activity, R.id.btnSubmit);
        toast("An account with this email address already exists. Please log in.");

        type(activity, R.id.etEmail, "friend@example.test");
        tap(activity, R.id.btnSubmit);
        Dialog answer = waitForDialog(null);
        String message = message(answer);
        // The pattern fixes the text before the code as the 24 characters of "Your invitation code
        // is ". The code, RC plus six word characters, therefore spans indices 24 to 32, and
        // substring(24, 32) lifts it out.
        assertTrue(message, message.matches("Your invitation code is RC\\w{6}\\. We have also sent it to friend@example.test\\."));
        ok(answer);
        assertTrue(current(activity) instanceof EnterInvitationCodeFragment);

        type(activity, R.id.etCode, message.substring(24, 32));
        tap(activity, R.id.btnSubmit);
        assertEquals(ProfileActivity.class.getName(), startedActivity());
    }

    @Test
    public void enterACodeOpensTheProfileAndTheCodeIsKept() {
        InvitationCodeActivity activity = openFromLogin();
        tap(activity, R.id.btnSubmit);
        assertEquals("Please enter the invitation code.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etCode, "NOPE");
        tap(activity, R.id.btnSubmit);
        toast("This invitation code is not valid.");

        type(activity, R.id.etCode, "READERFRIENDS");
        tap(activity, R.id.btnSubmit);
        assertEquals(ProfileActivity.class.getName(), startedActivity());

        // A new activity built with no intent still shows READERFRIENDS, so the accepted code
        // outlives the activity that took it.
        InvitationCodeActivity again = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        waitFor(() -> true);
        assertEquals("READERFRIENDS", ((EditText) again.findViewById(R.id.etCode)).getText().toString());
        tap(again, R.id.tvAlreadyRegistered);
        assertTrue(again.isFinishing());
    }
}
