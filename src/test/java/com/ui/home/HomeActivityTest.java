/*
 * Drives the home screen end to end under Robolectric against a test server. Each test launches
 * the activity through the base class, acts through views, the drawer and the data repository, and
 * then checks what is shown or what the server kept. Calling login before launchHome gives the
 * signed-in drawer and plan; without it the test acts as a guest. The private helpers open the
 * drawer and read its laid-out rows, and rebuild the toolbar menu to read which drawable the
 * subscription item was built from. Results that depend on server answers arriving later are
 * polled with waitFor.
 */
package com.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.data.Injection;
import com.data.models.user.Language;
import com.river.comics.us.R;
import com.ui.home.category.CategoryFragment;
import com.ui.user.login.LoginActivity;
import com.ui.user.payment.PaymentActivity;
import com.ui.user.register.termsAndCondition.TermsAndConditionsFragment;
import com.ui.user.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppTestBase;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class HomeActivityTest extends AppTestBase {

    @Test
    public void startShowsTheCategoriesFromTheServer() {
        HomeActivity activity = launchHome();
        RecyclerView categories = activity.findViewById(R.id.rvCategoryList);
        // Four categories come from the first server answer, and the episode tests later use
        // positions 1 and 3 of this same list.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertTrue(current(activity) instanceof CategoryFragment);
        // The ad placeholder shows once the category list has resumed.
        assertTrue(activity.findViewById(R.id.tvAd).isShown());
    }

    @Test
    public void tappingTheLogoAsksTheServerAgain() {
        HomeActivity activity = launchHome();
        RecyclerView categories = activity.findViewById(R.id.rvCategoryList);
        // With the server gone, the new request fails where the first one succeeded.
        server.stop();
        // The logo tap sends a fresh categories request. Its failure shows the error toast and
        // leaves the list with zero rows, so the four rows from the first load are not kept.
        activity.findViewById(R.id.ivToolbarLogo).performClick();
        toast("Something went wrong, please try again.");
        assertEquals(0, categories.getAdapter().getItemCount());
    }

    @Test
    public void drawerEntriesFollowLoginAndPlan() {
        HomeActivity guest = launchHome();
        // A guest sees ten entries. The list itself is the failure message, so a wrong count shows
        // which entries were there.
        assertEquals(drawer(guest).toString(), 10, drawer(guest).size());
        assertTrue(drawer(guest).contains("Login"));
        assertTrue(drawer(guest).contains("Upgrade"));
        assertEquals(R.drawable.subscription, subscriptionIcon(guest));

        login("reader@example.test", "Reader@123");
        HomeActivity paid = launchHome();
        // The drawer and the icon depend on the plan, which arrives after launch, so the test
        // polls until the repository reports paid before reading them.
        waitFor(() -> Injection.provideDataRepository().IsPaid());
        List<String> entries = drawer(paid);
        assertTrue(entries.contains("Logout"));
        assertTrue(entries.contains("Change plan"));
        assertFalse(entries.contains("Upgrade"));
        assertEquals(R.drawable.diamond, subscriptionIcon(paid));
    }

    @Test
    public void entriesThatLeaveTheApp() {
        HomeActivity activity = launchHome();
        // Each tap is followed by nextStarted, so started intents are consumed in order. Share
        // starts a chooser whose wrapped EXTRA_INTENT carries the download link.
        tapDrawerEntry(activity, "Login");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapDrawerEntry(activity, "Upgrade");
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapDrawerEntry(activity, "Share");
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.app.example/download/"));
        // These three entries each open a web page with ACTION_VIEW, all on the same host.
        for (String entry : new String[]{"Contact us", "FAQ", "Privacy policy"}) {
            tapDrawerEntry(activity, entry);
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("www.publisher.example", page.getData().getHost());
        }
    }

    @Test
    public void entriesThatShowAScreenAndHomeComesBack() {
        HomeActivity activity = launchHome();
        tapDrawerEntry(activity, "Settings");
        assertTrue(current(activity) instanceof SettingFragment);
        tapDrawerEntry(activity, "Terms of service");
        assertTrue(current(activity) instanceof TermsAndConditionsFragment);
        // Home puts the category list back after two other screens have replaced it in the
        // container.
        tapDrawerEntry(activity, "Home");
        assertTrue(current(activity) instanceof CategoryFragment);
    }

    @Test
    public void changeLanguageOfAGuestIsKept() {
        HomeActivity activity = launchHome();
        // For a guest, only the language stored in the repository is checked.
        changeLanguage(activity, Language.HINDI);
        assertEquals(Language.HINDI, Injection.provideDataRepository().getLanguage());
    }

    @Test
    public void changeLanguageOfALoggedInUserIsSentStoredAndShown() {
        login("guest@example.test", "Guest@123");
        HomeActivity activity = launchHome();
        // English comes first and Hindi second, so the stored value really changes between rounds.
        // Each change shows a toast with that language's name, and the language is then kept
        // locally.
        for (Language language : new Language[]{Language.ENGLISH, Language.HINDI}) {
            changeLanguage(activity, language);
            toast(language.getLanguage(activity));
            assertEquals(language, Injection.provideDataRepository().getLanguage());
        }
        // Logging in again reads the user back from the server, which shows that the last choice,
        // Hindi, was saved there.
        assertEquals(Language.HINDI, login("guest@example.test", "Guest@123").getUser().getLanguage());

        // Refused by the server (the session is gone), the change is reported and not kept.
        restartBackend();
        // The refusal arrives asynchronously, so the toast is polled. Afterwards the stored
        // language must still be Hindi.
        changeLanguage(activity, Language.ENGLISH);
        waitFor(() -> ShadowToast.showedToast("Your session has expired. Please log in again."));
        assertEquals(Language.HINDI, Injection.provideDataRepository().getLanguage());
    }

    @Test
    public void logoutEndsTheSessionAndTheDrawerShowsLoginAndUpgrade() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = launchHome();
        waitFor(() -> Injection.provideDataRepository().IsPaid());
        // Logout clears the login flag and the token asynchronously, so each effect is polled. The
        // drawer is read again until Login reappears.
        tapDrawerEntry(activity, "Logout");
        waitFor(() -> !Injection.provideDataRepository().isLogin());
        assertNull(Injection.provideDataRepository().getToken());
        waitFor(() -> drawer(activity).contains("Login"));
        List<String> entries = drawer(activity);
        assertFalse(entries.contains("Logout"));
        assertTrue(entries.contains("Upgrade"));
        assertFalse(entries.contains("Change plan"));
    }

    @Test
    public void updatePromptWhenTheServerNeedsANewerBuild() {
        // A required minimum of 104 must show the update dialog. The companion test uses 103 and
        // expects no dialog at all.
        server.setMinimumBuildVersion(104);
        launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noUpdatePromptForTheCurrentBuild() {
        server.setMinimumBuildVersion(103);
        launchHome();
        // Null here means no dialog of any kind was shown during this launch.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushRegistrationSendsTheDeviceToken() {
        login("guest@example.test", "Guest@123");
        launchHome();
        waitFor(() -> Injection.provideDataRepository().getFirebaseToken() != null);
    }

    /**
     * Opens the drawer and waits until the menu has a laid-out child for every adapter item, which
     * the tall screen qualifier allows. Only then are the rows' texts read, so no entry is missing
     * because it was never bound.
     */
    private static List<String> drawer(HomeActivity activity) {
        openDrawer(activity);
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        waitFor(() -> menu.getChildCount() == menu.getAdapter().getItemCount());
        return visibleTexts(menu);
    }

    /**
     * Forces the toolbar menu to be rebuilt so its icon reflects the current plan. The item's
     * drawable is then traced through its shadow back to the resource id it was created from, for
     * comparison with R.drawable values.
     */
    private static int subscriptionIcon(HomeActivity activity) {
        activity.invalidateOptionsMenu();
        waitFor(() -> true);
        MenuItem item = activity.getToolBar().getMenu().findItem(R.id.m_f_subscription);
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

}
