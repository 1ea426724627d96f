/*
 * Holds the series list test and two helpers that the other screen tests import. openCategory taps
 * a category banner on the home list and waits for that category's series list to fill. current
 * reads the fragment now in the activity's a_container. The test refreshes a category's list,
 * opens its second series and comes back.
 */
package com.ui.home.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.series.detail.SeriesDetailFragment;

import org.junit.Test;

import java.lang.reflect.Field;

import testsupport.AppTestBase;

public class SeriesScreensTest extends AppTestBase {

    @Test
    public void listOfAListCategoryRefreshesAndOpensASeries() throws Exception {
        HomeActivity activity = launchHome();
        RecyclerView list = openCategory(activity, 0);
        assertTrue(current(activity) instanceof SeriesListFragment);
        assertEquals(2, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh directly with no swipe gesture, and the test
        // breaks if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> true);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.ivSeries).performClick();
        waitFor(() -> visibleTexts(activity).contains("Sky Lanterns"));
        assertTrue(current(activity) instanceof SeriesDetailFragment);
        assertEquals(1, current(activity).requireArguments().getInt("KEY_CATEGORY_ID"));

        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof SeriesListFragment);
        RecyclerView again = activity.findViewById(R.id.rvSeriesList);
        waitFor(() -> again.getChildCount() == 2);
    }

    /** Taps the banner of the category at this position and waits for its series list. */
    public static RecyclerView openCategory(HomeActivity activity, int position) {
        RecyclerView categories = activity.findViewById(R.id.rvCategoryList);
        categories.getChildAt(position).findViewById(R.id.ivCategory).performClick();
        // The series list may not exist yet right after the tap, so the wait checks for null
        // before counting its children.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rvSeriesList);
            return list != null && list.getChildCount() > 0;
        });
        return activity.findViewById(R.id.rvSeriesList);
    }

    public static Fragment current(HomeActivity activity) {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_container);
    }
}
