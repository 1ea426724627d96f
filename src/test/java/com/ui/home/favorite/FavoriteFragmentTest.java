/*
 * Walks a logged-in reader through the favourites screen. It opens each saved series and episode,
 * checks that the detail screen gets the right argument, removes both, and then reopens the screen
 * to see that the removals stuck. Both tabs share one ViewPager, and coming back from a detail
 * screen can leave older unsized copies of the lists in the view tree. For that reason every list
 * is looked up through laidOut, which skips views that have no width or are not shown. The confirm
 * helper answers each removal dialog with its positive button.
 */
package com.ui.home.favorite;

import static com.ui.home.series.SeriesScreensTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.EpisodeDetailFragment;
import com.ui.home.series.detail.SeriesDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestBase;

public class FavoriteFragmentTest extends AppTestBase {

    @Test
    public void listOpenAndRemoveFavourites() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = launchHome();
        shadowOf(activity).clickMenuItem(R.id.m_f_favourite);
        waitFor(() -> current(activity) instanceof FavoriteFragment);
        assertTrue(visibleTexts(activity).containsAll(java.util.List.of("Series", "Episode")));
        RecyclerView series = laidOut(activity, R.id.rvSeriesList);
        waitFor(() -> series.getChildCount() == 1);
        assertTrue(visibleTexts(series).contains("The Guardians"));

        series.getChildAt(0).findViewById(R.id.ivSeries).performClick();
        waitFor(() -> visibleTexts(activity).contains("Issues (3)"));
        assertTrue(current(activity) instanceof SeriesDetailFragment);
        assertEquals(0, current(activity).requireArguments().getInt("KEY_CATEGORY_ID"));
        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof FavoriteFragment);

        // The list is fetched again rather than reusing series, because after coming back the list
        // on screen can be a different view from the one clicked before.
        RecyclerView back = laidOut(activity, R.id.rvSeriesList);
        waitFor(() -> back.getChildCount() == 1);
        back.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        confirm();
        // Removing the only saved series leaves nothing to list, so the list itself stops being
        // shown.
        waitFor(() -> !back.isShown());

        ((ViewPager) activity.findViewById(R.id.vpSeriesEpisode)).setCurrentItem(1);
        RecyclerView episode = laidOut(activity, R.id.rvFavoriteEpisodeList);
        waitFor(() -> episode.getChildCount() == 1);
        episode.getChildAt(0).findViewById(R.id.ivEpisode).performClick();
        waitFor(() -> current(activity) instanceof EpisodeDetailFragment);
        assertEquals(102, current(activity).requireArguments().getInt("KEY_EPISODE_ID"));
        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof FavoriteFragment);

        RecyclerView episodes = laidOut(activity, R.id.rvFavoriteEpisodeList);
        waitFor(() -> episodes.getChildCount() == 1);
        episodes.getChildAt(0).findViewById(R.id.rlDelete).performClick();
        confirm();
        waitFor(() -> !episodes.isShown());

        // The server kept the removals: a new visit shows both tabs empty.
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.m_f_favourite);
        waitFor(() -> current(activity) instanceof FavoriteFragment);
        waitFor(() -> visibleTexts(activity).contains("No record found."));
        // After the reload neither list has a sized, shown copy, so laidOut finds nothing and
        // answers null.
        assertNull(laidOut(activity, R.id.rvSeriesList));
        assertNull(laidOut(activity, R.id.rvFavoriteEpisodeList));
    }

    /**
     * The view with this id that has a place on screen. The favourites screen keeps its earlier
     * pages in its ViewPager when it comes back, unsized, beside the new ones.
     */
    private static <T extends View> T laidOut(HomeActivity activity, int id) {
        waitFor(() -> true);
        return find(activity.getWindow().getDecorView(), id);
    }

    /**
     * Searches depth-first from root and answers the first view with this id whose width is above
     * zero and which is shown. It checks a view before its children, and children in order. It
     * answers null when no view qualifies, including when a match exists but is unsized or hidden.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        if (root.getId() == id && root.getWidth() > 0 && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }
}
