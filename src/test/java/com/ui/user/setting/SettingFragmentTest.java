/*
 * Robolectric tests open the settings screen from the home drawer and exercise the language
 * choice, the account rows and the titles switch. For a logged-in user the language goes to the
 * server and is rolled back if refused. For a guest it is kept on the device only. The switch
 * decides whether home shows the row titles.
 */
package com.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.data.models.user.Language;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.user.AccountTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class SettingFragmentTest extends AccountTestBase {

    /**
     * These rows are shown only to a logged-in user; a guest sees none of them.
     */
    private static final List<String> ACCOUNT_ROWS = Arrays.asList("Update email", "Update password", "Devices");

    @Test
    public void languageOfALoggedInUserIsSavedOnTheServer() {
        login("guest@example.test", "Guest@123");
        HomeActivity home = settings();
        // This account's saved language is Hindi, so the label starts there.
        assertEquals("Hindi", text(home, R.id.tvLanguage));
        assertTrue(visibleTexts(home).containsAll(ACCOUNT_ROWS));
        assertTrue(text(home, R.id.tvBuildVersion).startsWith("Build version "));

        // Item 0 of the language list is English and item 1 is Hindi.
        chooseLanguage(home, 0);
        assertEquals("English", text(home, R.id.tvLanguage));
        waitFor(() -> repository().getLanguage() == Language.ENGLISH);
        // A fresh login reads the user back from the server, showing the change was saved there.
        assertEquals(Language.ENGLISH, login("guest@example.test", "Guest@123").getUser().getLanguage());

        // Refused by the server (the session is gone), the label goes back and nothing is kept.
        restartBackend();
        chooseLanguage(home, 1);
        toast("Your session has expired. Please log in again.");
        assertEquals("English", text(home, R.id.tvLanguage));
        assertEquals(Language.ENGLISH, repository().getLanguage());
    }

    @Test
    public void languageOfAGuestIsKeptOnTheDevice() {
        // Without a login the account rows are missing and the choice is stored only on the
        // device.
        HomeActivity home = settings();
        assertFalse(visibleTexts(home).contains("Update email"));
        assertFalse(visibleTexts(home).contains("Devices"));
        chooseLanguage(home, 1);
        assertEquals("Hindi", text(home, R.id.tvLanguage));
        assertEquals(Language.HINDI, repository().getLanguage());
    }

    @Test
    public void titlesSwitchShowsAndHidesTheRowTitles() {
        HomeActivity home = launchHome();
        // The titles are off by default.
        assertFalse(visibleTexts(home).contains("Trending Series"));
        tapDrawerEntry(home, "Settings");
        Switch titles = home.findViewById(R.id.switch1);
        assertFalse(titles.isChecked());
        titles.performClick();
        // Back returns to home, whose rows are then drawn with their titles.
        home.onBackPressed();
        waitFor(() -> visibleTexts(home).containsAll(Arrays.asList("Trending Series", "Free Reads")));

        tapDrawerEntry(home, "Settings");
        titles = home.findViewById(R.id.switch1);
        assertTrue(titles.isChecked());
        titles.performClick();
        home.onBackPressed();
        // The rows must be laid out before the test checks the title is gone, otherwise an empty
        // list would pass too.
        waitFor(() -> {
            RecyclerView rows = home.findViewById(R.id.rvCategoryList);
            return rows != null && rows.getChildCount() > 0;
        });
        assertFalse(visibleTexts(home).contains("Trending Series"));
    }

    private HomeActivity settings() {
        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Settings");
        assertTrue(current(home) instanceof SettingFragment);
        return home;
    }

    private static void chooseLanguage(HomeActivity home, int item) {
        tap(home, R.id.rlLanguage);
        shadowOf(dialog().getListView()).performItemClick(item);
        waitFor(() -> true);
    }
}
