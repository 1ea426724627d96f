/*
 * Tests the series detail screen, each test opening a series from the first category through
 * openSeries. It covers what the screen shows and how the sort menu orders its episode strip,
 * favouriting, rating through the rating dialog, sharing with the storage permission, and a
 * guest's prompts to log in. Checks go through the app's own views, its dialogs as Robolectric
 * records them, and the intents it starts. For favourites it also makes a direct call to the
 * repository, so the server's state is read rather than the screen's.
 */
package com.ui.home.series.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.data.CallbackSubscriber;
import com.data.remote.request.favorite.GetFavoriteListRq;
import com.data.remote.response.favorite.GetFavoriteListRs;
import com.data.models.series.Series;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.EpisodeDetailFragment;
import com.ui.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import libraries.retrofit.RestError;
import testsupport.AppTestBase;

import static com.ui.home.series.SeriesScreensTest.current;
import static com.ui.home.series.SeriesScreensTest.openCategory;

public class SeriesDetailFragmentTest extends AppTestBase {

    @Test
    public void detailShowsTheSeriesAndSortsItsEpisodes() {
        HomeActivity activity = openSeries(0, "The Guardians");
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Comic"));
        assertTrue(texts.contains("Issues (3)"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Three friends sworn")));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rbSeriesRating)).getRating(), 0.01f);
        assertTrue(activity.findViewById(R.id.indicator).isShown());

        // Sort option 0 puts episode 103 first in the strip; option 1 below puts 101 first.
        sortBy(activity, 0);
        assertEquals(103, openFirstEpisode(activity));
        activity.onBackPressed();
        waitFor(() -> visibleTexts(activity).contains("The Guardians"));
        // The order chosen stays when the screen comes back.
        assertEquals(103, openFirstEpisode(activity));
        activity.onBackPressed();
        waitFor(() -> visibleTexts(activity).contains("The Guardians"));
        sortBy(activity, 1);
        assertEquals(101, openFirstEpisode(activity));
    }

    @Test
    public void favouriteAndUnfavouriteASeries() {
        login("reader@example.test", "Reader@123");
        // Sky Lanterns, the second series of the category, starts outside this reader's
        // favourites, so the icon offers to like it.
        HomeActivity activity = openSeries(1, "Sky Lanterns");
        ImageView favourite = activity.findViewById(R.id.ivFavorite);
        assertEquals(R.drawable.ic_rounded_like, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        favourite.performClick();
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_rounded_remove_like);
        // The server's list goes from the id 1 to the ids 1 and 2, so the change is stored and not
        // just drawn.
        assertEquals(List.of(1, 2), favouriteSeriesIds());

        favourite.performClick();
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_rounded_like);
        assertEquals(List.of(1), favouriteSeriesIds());
    }

    @Test
    public void rateASeriesAndARefusedRating() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = openSeries(0, "The Guardians");
        RatingBar average = activity.findViewById(R.id.rbSeriesRating);
        // The series is already among this reader's favourites.
        ImageView favourite = activity.findViewById(R.id.ivFavorite);
        assertEquals(R.drawable.ic_rounded_remove_like, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        // Both the icon and the rating row open the same dialog, and this test uses each once.
        View dialog = openRatingDialog(activity, R.id.ivRating);
        // The dialog starts at the user's own rating.
        assertEquals(5f, ((RatingBar) dialog.findViewById(R.id.rbRating)).getRating(), 0.01f);
        ((RatingBar) dialog.findViewById(R.id.rbRating)).setRating(2);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The other seeded rating is 4: the average of 2 and 4.
        waitFor(() -> Math.abs(average.getRating() - 3f) < 0.01f);

        dialog = openRatingDialog(activity, R.id.llRating);
        assertEquals(2f, ((RatingBar) dialog.findViewById(R.id.rbRating)).getRating(), 0.01f);
        ((RatingBar) dialog.findViewById(R.id.rbRating)).setRating(0);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // A rating of 0 is refused with a toast, and the average stays at 3 from the step before.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A rating must be more than 0 and at most 5 stars.", ShadowToast.getTextOfLatestToast());
        assertEquals(3f, average.getRating(), 0.01f);
    }

    @Test
    public void shareSendsTheTextAndTheDownloadedBanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = openSeries(0, "The Guardians");
        activity.findViewById(R.id.ivShare).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The chooser wraps the send intent, which carries the text, an image type and a
        // file-provider Uri. The Uri's last segment names the banner file under the app's external
        // Download folder, and that file must not be empty.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Comic\nThe Guardians\n\nThree friends sworn")
                && text.endsWith("Download the app now: https://www.app.example/download/"));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.river.comics.us.fileprovider", image.getAuthority());
        File banner = new File(app.getExternalFilesDir("Download"), image.getLastPathSegment());
        assertTrue(banner.length() > 0);
    }

    @Test
    public void shareWaitsForTheStoragePermissionAndARefusalSharesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity activity = openSeries(0, "The Guardians");
        activity.findViewById(R.id.ivShare).performClick();
        // The first tap asks for the storage permission, which is answered here as refused, so
        // nothing is shared.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        waitFor(() -> true);
        // From API 30 a refusal opens the all-files access screen.
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(nextChooser(app));

        activity.findViewById(R.id.ivShare).performClick();
        // The permission is granted in the shadow application as well as in the answer, so the two
        // agree.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        // A one-slot array lets the lambda store the chooser it finds, since a lambda cannot
        // assign a local variable.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = nextChooser(app)) != null);
    }

    @Test
    public void leavingDuringTheBannerDownloadSharesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = openSeries(0, "The Guardians");
        activity.findViewById(R.id.ivShare).performClick();
        activity.onBackPressed();
        // The test watches for the banner file by its name, so it knows the download finished
        // after the screen was left.
        File banner = new File(app.getExternalFilesDir("Download"), "series-1-featured.png");
        waitFor(banner::exists);
        // A short real-time sleep and then a wait give whatever runs after the download a chance
        // to start the chooser before the test checks that none was started.
        Thread.sleep(200);
        waitFor(() -> true);
        assertNull(nextChooser(app));
    }

    @Test
    public void aGuestIsAskedToLogInToFavouriteOrRate() {
        HomeActivity activity = openSeries(0, "The Guardians");
        // Each of the three triggers is tried in turn from the same screen. Each must show the
        // log-in prompt and no rating dialog.
        for (int id : new int[]{R.id.ivFavorite, R.id.ivRating, R.id.llRating}) {
            activity.findViewById(id).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Please log in to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertNull(current(activity).getChildFragmentManager().findFragmentByTag("RatingDialogFragment"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
            // getNextStartedActivity removes the intent it answers, so each pass sees the activity
            // its own tap started.
            Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** From the start, the series at this position of the first (list) category. */
    private HomeActivity openSeries(int position, String name) {
        // Launches home fresh, opens category 0, taps the series card at position, then waits for
        // name to appear on screen.
        HomeActivity activity = launchHome();
        RecyclerView list = openCategory(activity, 0);
        list.getChildAt(position).findViewById(R.id.ivSeries).performClick();
        waitFor(() -> visibleTexts(activity).contains(name));
        return activity;
    }

    private static void sortBy(HomeActivity activity, int option) {
        activity.findViewById(R.id.ivSort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sort choices are the dialog's list items, and option is their position.
        shadowOf(dialog.getListView()).performItemClick(option);
        waitFor(() -> true);
    }

    /** Taps the first card of the strip and answers the id of the episode that opens. */
    private static int openFirstEpisode(HomeActivity activity) {
        RecyclerView strip = activity.findViewById(R.id.rvEpisodeList);
        waitFor(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).findViewById(R.id.ivEpisode).performClick();
        waitFor(() -> current(activity) instanceof EpisodeDetailFragment);
        // The id is read from the fragment's arguments, so it is what the strip passed on, not
        // what the screen shows.
        return current(activity).requireArguments().getInt("KEY_EPISODE_ID");
    }

    private static View openRatingDialog(HomeActivity activity, int trigger) {
        activity.findViewById(trigger).performClick();
        waitFor(() -> true);
        // The rating dialog is a DialogFragment added under this tag to the detail fragment's
        // child manager, not to the activity's.
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager()
                .findFragmentByTag("RatingDialogFragment");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Answers the fragment's view, where the rating bar and the submit button live.
        return dialog.requireView();
    }

    private List<Integer> favouriteSeriesIds() {
        GetFavoriteListRq rq = new GetFavoriteListRq();
        rq.setUserId(repository().getUser().getId());
        GetFavoriteListRs[] answer = new GetFavoriteListRs[1];
        // Asks the server, through the app's repository, for the logged-in user's favourites,
        // independent of the screen.
        repository().getFavoriteList(rq, new CallbackSubscriber<GetFavoriteListRs>() {
            @Override
            public void onSuccess(GetFavoriteListRs rs) {
                answer[0] = rs;
            }

            @Override
            public void onFailure(RestError error) {
            }
        });
        // A failed request stores nothing, so on failure the wait below never sees an answer.
        waitFor(() -> answer[0] != null);
        List<Integer> ids = new ArrayList<>();
        // The ids keep the order in which the server lists the series, and the assertions compare
        // against that order.
        for (Series series : answer[0].getSeriesList()) {
            ids.add(series.getId());
        }
        return ids;
    }
}
