/*
 * Connects the fragment's annotated fields to the views in its inflated layout and clears them
 * again on unbind. ButterKnife.bind in the fragment's onCreateView builds it, and both lookups
 * happen in the constructor.
 */
package com.ui.home.favorite.episode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class FavoriteEpisodeListFragment_ViewBinding implements Unbinder {
  private FavoriteEpisodeListFragment target;

  @UiThread
  public FavoriteEpisodeListFragment_ViewBinding(FavoriteEpisodeListFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with an error that names the field.
    target.rvFavoriteEpisodeList = Utils.findRequiredViewAsType(source, R.id.rvFavoriteEpisodeList, "field 'rvFavoriteEpisodeList'", RecyclerView.class);
    target.tvNoRecordFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteEpisodeListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoriteEpisodeList = null;
    target.tvNoRecordFound = null;
  }
}
