/*
 * Finds the episode-grid RecyclerView and the empty-state TextView in an inflated
 * EpisodeListFragment layout and assigns them to the fragment's @BindView fields. unbind sets
 * those fields back to null.
 */
package com.ui.home.episode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class EpisodeListFragment_ViewBinding implements Unbinder {
  private EpisodeListFragment target;

  @UiThread
  public EpisodeListFragment_ViewBinding(EpisodeListFragment target, View source) {
    this.target = target;

    // Throws right away if either id is missing or has a different view type, rather than leaving
    // a null field.
    target.rvEpisodeList = Utils.findRequiredViewAsType(source, R.id.rvEpisodeList, "field 'rvEpisodeList'", RecyclerView.class);
    target.tvNoRecordFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeListFragment target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEpisodeList = null;
    target.tvNoRecordFound = null;
  }
}
