/*
 * Exercises episode search from the toolbar field: a search with results, a failed search retried
 * once the server is back, a term with no matches, opening a hit and returning, the field's clear
 * icon, and leaving search. Each search goes through the search helper, which sets the text and
 * fires the field's search action as the keyboard's search key would.
 */
package com.ui.home.search;

import static com.ui.home.series.SeriesScreensTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.EpisodeDetailFragment;

import org.junit.Test;

import testsupport.AppTestBase;
import stubserver.BackendServer;

public class SearchEpisodeListFragmentTest extends AppTestBase {

    @Test
    public void searchClearAndComeBack() {
        HomeActivity activity = launchHome();
        shadowOf(activity).clickMenuItem(R.id.m_f_search);
        waitFor(() -> current(activity) instanceof SearchEpisodeListFragment);
        EditText field = activity.findViewById(R.id.etToolbarSearch);
        assertTrue(field.isShown());
        RecyclerView results = activity.findViewById(R.id.rvSearchEpisodeList);

        search(field, "the");
        waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 3);
        assertFalse(activity.findViewById(R.id.tvNoRecordFound).isShown());

        // A term whose search failed is asked for again, not answered with the last results.
        int port = server.getPort();
        server.stop();
        search(field, "flood");
        toast("Something went wrong, please try again.");
        server = BackendServer.start(port);
        search(field, "flood");
        waitFor(() -> results.getChildCount() == 1);

        search(field, "nothing like this");
        waitFor(() -> activity.findViewById(R.id.tvNoRecordFound).isShown() && !results.isShown());

        search(field, "flood");
        waitFor(() -> results.isShown() && results.getChildCount() == 1);
        results.getChildAt(0).findViewById(R.id.ivEpisode).performClick();
        waitFor(() -> current(activity) instanceof EpisodeDetailFragment);
        assertEquals(101, current(activity).requireArguments().getInt("KEY_EPISODE_ID"));

        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof SearchEpisodeListFragment);
        // Views are looked up again after coming back, since the search screen can have built new
        // ones in place of field and results.
        EditText again = activity.findViewById(R.id.etToolbarSearch);
        assertEquals("flood", again.getText().toString());
        RecyclerView shown = activity.findViewById(R.id.rvSearchEpisodeList);
        waitFor(() -> shown.isShown() && shown.getChildCount() == 1);

        // The clear icon at the end of the field empties it and the results.
        waitFor(() -> again.getRight() > 0);
        long now = SystemClock.uptimeMillis();
        // An up event one pixel inside the field's right edge and five pixels down stands for the
        // tap on the clear icon.
        again.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, again.getRight() - 1, 5, 0));
        assertEquals("", again.getText().toString());
        assertTrue(activity.findViewById(R.id.tvNoRecordFound).isShown());
        assertFalse(shown.isShown());

        // Back at the start the toolbar shows the logo again, not the field.
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.ivToolbarLogo).isShown());
        assertFalse(again.isShown());
    }

    /**
     * Sets the term and fires the search action the keyboard's search key would send, so each call
     * submits whatever the field then holds.
     */
    private static void search(EditText field, String term) {
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
