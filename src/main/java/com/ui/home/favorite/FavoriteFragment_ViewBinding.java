/*
 * Attaches the favorites screen's pager and tab layout from the inflated view; unbind sets both to
 * null and may be called only once per binding.
 */
package com.ui.home.favorite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.river.comics.us.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not a ViewPager.
    target.vpSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.vpSeriesEpisode, "field 'vpSeriesEpisode'", ViewPager.class);
    target.tlSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.tlSeriesEpisode, "field 'tlSeriesEpisode'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.vpSeriesEpisode = null;
    target.tlSeriesEpisode = null;
  }
}
