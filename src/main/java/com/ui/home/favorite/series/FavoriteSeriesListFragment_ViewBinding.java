/*
 * Binds the fragment's RecyclerView and no-record TextView by id when constructed, failing if
 * either view is missing or of the wrong type. unbind clears both fields.
 */
package com.ui.home.favorite.series;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class FavoriteSeriesListFragment_ViewBinding implements Unbinder {
  private FavoriteSeriesListFragment target;

  public FavoriteSeriesListFragment_ViewBinding(FavoriteSeriesListFragment target, View source) {
    this.target = target;

    target.rvSeriesList = Utils.findRequiredViewAsType(source, R.id.rvSeriesList, "field 'rvSeriesList'", RecyclerView.class);
    target.tvNoRecordFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteSeriesListFragment target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeriesList = null;
    target.tvNoRecordFound = null;
  }
}
