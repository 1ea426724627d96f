/*
 * Exercises the episode grid and the episode detail screen inside the home activity, and exports
 * the static helpers that the player tests reuse. A test launches home, taps a category by its
 * list position to reach its episode grid, and taps a thumbnail to reach the detail. It then
 * checks views, dialogs, started intents or the server's own answer. The helpers wait on the
 * fragment in the activity's container and on its views rather than on fixed delays, so each step
 * starts only after the previous screen has loaded. Positions and episode ids follow the list
 * documented on NEW_EPISODES and FREE_READS.
 */
package com.ui.home.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.data.CallbackSubscriber;
import com.data.remote.request.episode.GetEpisodeDetailRq;
import com.data.remote.response.episode.GetEpisodeDetailRs;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.EpisodeDetailFragment;
import com.ui.home.episode.detail.preview.EpisodePreviewFragment;
import com.ui.home.episode.detail.preview.EpisodePreviewListFragment;
import com.ui.user.login.LoginActivity;
import com.view.RatingDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import libraries.retrofit.RestError;
import testsupport.AppTestBase;

/** The episode grid and the episode detail with its favourite, rate, share and previews. */
@Config(qualifiers = "h1000dp")
public class EpisodeScreensTest extends AppTestBase {

    @Test
    public void gridOfAGridCategoryShowsItsEpisodesWithTheFreeBadge() {
        HomeActivity activity = launchHome();
        RecyclerView grid = openCategory(activity, FREE_READS);
        // Free Reads holds 101, 201 and 301, and every row shows its name view. The New Episodes
        // grid checked below has four rows, and its first row, 302, does not show that view.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(current(activity) instanceof EpisodeListFragment);
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition only returns rows that are laid out; all three fit
            // on the tall screen.
            assertTrue(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvEpisodeName).isShown());
        }

        // A fresh home launch lets the second category be opened from the category list rather
        // than from inside the first grid.
        RecyclerView paid = openCategory(launchHome(), NEW_EPISODES);
        assertEquals(4, paid.getAdapter().getItemCount());
        assertTrue(!paid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEpisodeName).isShown());
    }

    @Test
    public void detailShowsTheEpisodeAndARelatedOneOpensItsOwn() {
        HomeActivity activity = launchHome();
        // Position 0 of Free Reads is episode 101. Its title, date, description and 4.5 average
        // rating are checked below.
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        View root = detailRoot(activity);
        List<String> texts = visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("The Flood Gate"));
        assertTrue(texts.contains("Jan 05 2023"));
        assertTrue(texts.contains("Episode 1 of The Guardians: The Flood Gate."));
        assertEquals(4.5f, ((RatingBar) root.findViewById(R.id.rbRating)).getRating(), 0.01);
        // For 101 the motion player shows its disabled icon and the comic player shows the book
        // icon. Each icon is identified by the drawable resource its ImageView was built from.
        assertEquals(R.drawable.video_disabled, resId(root, R.id.motionPlayer));
        assertEquals(R.drawable.book, resId(root, R.id.comicPlayer));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rvPreviewList)).getAdapter().getItemCount());
        RecyclerView related = root.findViewById(R.id.rvRelatedEpisodeList);
        assertEquals(2, related.getAdapter().getItemCount());

        // The second related episode opens in place of the current detail. The new root is polled
        // until its title appears, which shows the content was reloaded.
        related.getChildAt(1).findViewById(R.id.ivEpisode).performClick();
        waitFor(() -> visibleTexts(detailRoot(activity)).contains("The Drowned Temple"));
    }

    @Test
    public void favouriteIsMarkedOnTheServerAndTheIconFlips() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        View root = detailRoot(activity);
        // The episode starts unmarked. Each tap flips the icon once the server answers, and the
        // change is then confirmed by a fresh server read for episode 101 and user 1.
        assertEquals(R.drawable.ic_rounded_like, resId(root, R.id.ivFavorite));

        root.findViewById(R.id.ivFavorite).performClick();
        waitFor(() -> resId(root, R.id.ivFavorite) == R.drawable.ic_rounded_remove_like);
        assertTrue(detailFromServer(101, 1).isFavorite());

        root.findViewById(R.id.ivFavorite).performClick();
        waitFor(() -> resId(root, R.id.ivFavorite) == R.drawable.ic_rounded_like);
        assertTrue(!detailFromServer(101, 1).isFavorite());
    }

    @Test
    public void rateStartsFromTheUsersRatingAndShowsTheNewAverage() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        View root = detailRoot(activity);
        root.findViewById(R.id.llRating).performClick();
        // The rating dialog is a child of the detail fragment, found by its tag. Its view is
        // created later, hence the wait before reading its bar.
        RatingDialogFragment dialog = (RatingDialogFragment) detail(activity).getChildFragmentManager()
                .findFragmentByTag("RatingDialogFragment");
        waitFor(() -> dialog.getView() != null);
        RatingBar bar = dialog.getView().findViewById(R.id.rbRating);
        // The bar opens at the reader's own earlier 4, not at the 4.5 average shown on the detail.
        assertEquals(4f, bar.getRating(), 0.01);
        bar.setRating(2);
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        // The reader's 2 and the guest's 5.
        waitFor(() -> ((RatingBar) root.findViewById(R.id.rbRating)).getRating() == 3.5f);
        // The server's per-user answer carries the submitted 2, while the detail shows the new 3.5
        // average.
        assertEquals(2f, detailFromServer(101, 1).getRating(), 0.01);
    }

    @Test
    public void favouriteAndRateAskAGuestToLogIn() {
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        View root = detailRoot(activity);
        // Both actions need a login. For a guest, each shows the same prompt, and its positive
        // button starts LoginActivity.
        for (int id : new int[]{R.id.ivFavorite, R.id.llRating}) {
            root.findViewById(id).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Please log in to continue."));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Neither tap added any child fragment to the detail, such as the rating dialog.
        assertTrue(detail(activity).getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void shareAfterTheStoragePermissionIsGrantedSendsTheTextAndTheBanner() {
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        detailRoot(activity).findViewById(R.id.ivShare).performClick();
        // From API 30 a refusal opens the all-files access screen.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // On the second attempt the permission is granted both to the application and in the
        // answer, so sharing goes ahead.
        detailRoot(activity).findViewById(R.id.ivShare).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        // The one-slot array lets the lambda keep the chooser it found, and the poll repeats until
        // nextChooser returns one.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = nextChooser(RuntimeEnvironment.getApplication())) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("The Flood Gate") && text.contains("The Guardians")
                && text.contains("Download the app now:"));
        // The banner image is shared through the app's FileProvider authority, as a file named
        // after episode 101's featured image.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.river.comics.us.fileprovider", image.getAuthority());
        assertTrue(image.getPath().endsWith("ep-101-featured.png"));
    }

    @Test
    public void aPreviewOpensThePagerAtThatImage() {
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        RecyclerView previews = detailRoot(activity).findViewById(R.id.rvPreviewList);
        // Tapping the second of the three previews must open the pager at index 1.
        previews.getChildAt(1).performClick();
        waitFor(() -> current(activity) instanceof EpisodePreviewListFragment);
        ViewPager pager = current(activity).getView().findViewById(R.id.vpEpisodePreviewList);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Several page fragments can sit in the child manager at once; only the resumed one is the
        // page on screen.
        Fragment page = current(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EpisodePreviewFragment && f.isResumed()).findFirst().orElse(null);
        assertNotNull(page);
        assertTrue(page.getView().findViewById(R.id.ivEpisodePreview) instanceof ImageView);
    }

    // ---- helpers, shared with the player and comic tests ----

    /** The home list's GRID categories, by position: 1 "New Episodes" (302, 202, 103, 102), 3 "Free Reads" (101, 201, 301). */
    public static final int NEW_EPISODES = 1, FREE_READS = 3;

    /** Taps the category at this position of the home list and waits for its episode grid. */
    public static RecyclerView openCategory(HomeActivity activity, int position) {
        // RecyclerView binds only rows near the viewport, so the row is scrolled to and polled for
        // before its image is tapped. The next wait covers the fragment swap, the creation of its
        // view, and the first grid rows, which need the server's answer.
        RecyclerView categories = activity.findViewById(R.id.rvCategoryList);
        categories.scrollToPosition(position);
        waitFor(() -> categories.findViewHolderForAdapterPosition(position) != null);
        categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivCategory).performClick();
        waitFor(() -> current(activity) instanceof EpisodeListFragment
                && current(activity).getView() != null
                && ((RecyclerView) current(activity).getView().findViewById(R.id.rvEpisodeList)).getChildCount() > 0);
        return current(activity).getView().findViewById(R.id.rvEpisodeList);
    }

    /** Taps the grid's thumbnail at this position and waits for the loaded detail. */
    public static void openEpisode(HomeActivity activity, RecyclerView grid, int position) {
        // Uses the same scroll-and-poll as openCategory. The detail's llRoot becoming visible is
        // taken as the sign that the episode has loaded.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivEpisode).performClick();
        waitFor(() -> current(activity) instanceof EpisodeDetailFragment && current(activity).getView() != null
                && current(activity).getView().findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns whatever fragment currently occupies the activity's main container, after one
     * waitFor call. The cast in detail assumes the episode detail is the one on top.
     */
    public static Fragment current(HomeActivity activity) {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_container);
    }

    public static EpisodeDetailFragment detail(HomeActivity activity) {
        return (EpisodeDetailFragment) current(activity);
    }

    public static View detailRoot(HomeActivity activity) {
        return current(activity).getView();
    }

    /**
     * The view must be an ImageView whose drawable came from a resource. The shadow reports that
     * resource id, so icons can be compared by their R.drawable values.
     */
    static int resId(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The episode as the server now answers it for this user. */
    private com.data.models.episode.Episode detailFromServer(int episodeId, int userId) {
        // Calls the repository directly, so the answer reflects the server's state rather than
        // what the screen shows. A one-slot array carries the result out of the callback, and any
        // failure throws an AssertionError carrying the error message.
        GetEpisodeDetailRq rq = new GetEpisodeDetailRq();
        rq.setEpisodeId(episodeId);
        rq.setUserId(userId);
        GetEpisodeDetailRs[] answer = new GetEpisodeDetailRs[1];
        repository().getEpisodeDetail(rq, new CallbackSubscriber<GetEpisodeDetailRs>() {
            @Override
            public void onSuccess(GetEpisodeDetailRs rs) {
                answer[0] = rs;
            }

            @Override
            public void onFailure(RestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        // Blocks the test until onSuccess has filled the slot.
        waitFor(() -> answer[0] != null);
        return answer[0].getEpisode();
    }
}
