/*
 * Looks up the fragment's list view and no-records view in the inflated layout and assigns them to
 * its fields, then clears them again on unbind.
 */
package com.ui.home.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class SearchEpisodeListFragment_ViewBinding implements Unbinder {
    private SearchEpisodeListFragment target;

    @UiThread
    public SearchEpisodeListFragment_ViewBinding(SearchEpisodeListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.rvSearchEpisodeList = Utils.findRequiredViewAsType(source, R.id.rvSearchEpisodeList, "field 'rvSearchEpisodeList'", RecyclerView.class);
        target.tvNoRecordFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchEpisodeListFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchEpisodeList = null;
        target.tvNoRecordFound = null;
    }
}
