/*
 * Robolectric tests walk the sign-up path: an accepted invitation code opens ProfileActivity on
 * SignUpFragment, a successful sign-up moves it to ProfileFragment, and saving the profile starts
 * HomeActivity. withVerifiedCode, signUp and signedUp build on each other to reach each stage.
 * pickGender and pickBirthDate work the dialogs the profile opens. Other tests cover the age gate,
 * the terms checkbox, the terms page and going back, which ends the session stored at sign-up.
 */
package com.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.data.models.user.Gender;
import com.data.models.user.Language;
import com.data.models.user.User;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.UserTestBase;
import com.ui.user.invitationCode.InvitationCodeActivity;
import com.ui.user.login.LoginActivity;
import com.ui.user.register.profile.ProfileFragment;
import com.ui.user.register.signUp.SignUpFragment;
import com.ui.user.register.termsAndCondition.TermsAndConditionsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ProfileActivityTest extends UserTestBase {

    private ProfileActivity withVerifiedCode() {
        InvitationCodeActivity invitation = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        type(invitation, R.id.etCode, "READERFRIENDS");
        tap(invitation, R.id.btnSubmit);
        // next() is expected to return the ProfileActivity the code screen started, showing
        // SignUpFragment first.
        ProfileActivity activity = next(ProfileActivity.class);
        assertTrue(current(activity) instanceof SignUpFragment);
        return activity;
    }

    private static void signUp(ProfileActivity activity, String email) {
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, "Secret@123");
        tap(activity, R.id.btnSubmit);
    }

    private ProfileActivity signedUp(String email) {
        ProfileActivity activity = withVerifiedCode();
        signUp(activity, email);
        // The sign-up answer arrives asynchronously, so callers wait for the profile form before
        // filling it.
        waitFor(() -> current(activity) instanceof ProfileFragment);
        return activity;
    }

    private static void pickGender(ProfileActivity activity, int index) {
        tap(activity, R.id.tvSelectGender);
        // Picks a row of the latest dialog's list by index; index 1 shows "Female". waitFor(() ->
        // true) lets the choice reach the form.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(index);
        waitFor(() -> true);
    }

    private static void pickBirthDate(ProfileActivity activity, int yearsAgo) {
        tap(activity, R.id.tvDateOfBirth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is today minus yearsAgo. 13 lands exactly on the boundary and is accepted,
        // while 10 is refused.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -yearsAgo);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void signUpThroughTheProfileToHome() {
        ProfileActivity activity = withVerifiedCode();
        // An email already in use gives a toast and leaves the sign-up form in place.
        signUp(activity, "reader@example.test");
        toast("An account with this email address already exists. Please log in.");
        assertTrue(current(activity) instanceof SignUpFragment);

        signUp(activity, "nora@example.test");
        waitFor(() -> current(activity) instanceof ProfileFragment);
        assertEquals("nora@example.test", text(activity, R.id.tvEmail));
        type(activity, R.id.etFirstName, "Nora");
        type(activity, R.id.etLastName, "Reader");
        pickGender(activity, 1);
        assertEquals("Female", text(activity, R.id.tvSelectGender));
        pickBirthDate(activity, 20);
        tap(activity, R.id.cbTermsAndCondition);
        tap(activity, R.id.btnLogin);
        assertEquals(HomeActivity.class.getName(), startedActivity());

        // A language change afterwards resends the saved profile, not the sign-up's.
        HomeActivity home = launchHome();
        // Changing the language resends the profile. A fresh login then shows the saved name,
        // gender and terms acceptance are intact.
        changeLanguage(home, Language.HINDI);
        waitFor(() -> repository().getLanguage() == Language.HINDI);
        User user = login("nora@example.test", "Secret@123").getUser();
        assertEquals(Language.HINDI, user.getLanguage());
        assertEquals("Nora", user.getFirstName());
        assertEquals("Reader", user.getLastName());
        assertEquals(Gender.FEMALE, user.getGender());
        assertEquals("1", user.getIs_accept_terms());
        assertEquals("", repository().getInvitationCode());
    }

    @Test
    public void ageGateRefusesAChildAndTheTermsBoxIsNeeded() {
        ProfileActivity activity = signedUp("kid@example.test");
        type(activity, R.id.etFirstName, "Kim");
        type(activity, R.id.etLastName, "Young");
        pickGender(activity, 2);
        tap(activity, R.id.cbTermsAndCondition);

        // A birth date ten years back is refused and the field stays empty, so saving then asks
        // for a date.
        pickBirthDate(activity, 10);
        toast("You must be 13 years old or above.");
        assertEquals("", text(activity, R.id.tvDateOfBirth));
        tap(activity, R.id.btnLogin);
        toast("Please select your date of birth.");

        pickBirthDate(activity, 13);
        // An accepted date is shown as two digits, two digits and four digits, separated by
        // dashes.
        assertTrue(text(activity, R.id.tvDateOfBirth).matches("\\d{2}-\\d{2}-\\d{4}"));
        // A second tap unticks the box ticked earlier, so saving reports the terms and starts
        // nothing.
        tap(activity, R.id.cbTermsAndCondition);
        assertFalse(((CheckBox) activity.findViewById(R.id.cbTermsAndCondition)).isChecked());
        tap(activity, R.id.btnLogin);
        toast("Please accept the terms and agreement.");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void theTermsOpenFromTheProfileAndBackReturnsToIt() {
        ProfileActivity activity = signedUp("reads@example.test");
        tap(activity, R.id.tvTermsAndCondition);
        assertTrue(current(activity) instanceof TermsAndConditionsFragment);
        WebView page = activity.findViewById(R.id.webView);
        // The terms open in a WebView. The test checks which address it loaded.
        assertEquals("https://www.publisher.example/tos-3", shadowOf(page).getLastLoadedUrl());

        tapBackArrow(activity);
        assertTrue(current(activity) instanceof ProfileFragment);

        // Leaving the profile unsaved ends the session that signing up stored.
        tapBackArrow(activity);
        assertEquals(LoginActivity.class.getName(), startedActivity());
        assertFalse(repository().isLogin());
    }

    /**
     * The navigation button is an ImageButton child of the toolbar, so every such child is
     * clicked, then pending work runs.
     */
    private static void tapBackArrow(ProfileActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        waitFor(() -> true);
    }
}
