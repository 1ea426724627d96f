/*
 * Finds the fragment's series list and its no-record message in the inflated layout and assigns
 * them to its fields; unbind clears those fields again.
 */
package com.ui.home.series;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class SeriesListFragment_ViewBinding implements Unbinder {
    private SeriesListFragment target;


    public SeriesListFragment_ViewBinding(SeriesListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // and names the field in its message.
        target.rvSeriesList = Utils.findRequiredViewAsType(source, R.id.rvSeriesList, "field 'rvSeriesList'", RecyclerView.class);
        target.tvNoRecordFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
    }


    @Override
    public void unbind() {
        SeriesListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSeriesList = null;
        target.tvNoRecordFound = null;
    }
}
