/*
 * Attaches the preview list fragment's pager and page indicator from its inflated view, and sets
 * both to null on unbind.
 */
package com.ui.home.episode.detail.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.river.comics.us.R;

public class EpisodePreviewListFragment_ViewBinding implements Unbinder {
  private EpisodePreviewListFragment target;

  public EpisodePreviewListFragment_ViewBinding(EpisodePreviewListFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or belongs to a view of another type.
    target.vpEpisodePreviewList = Utils.findRequiredViewAsType(source, R.id.vpEpisodePreviewList, "field 'vpEpisodePreviewList'", ViewPager.class);
    target.pivEpisodePreviewList = Utils.findRequiredViewAsType(source, R.id.pivEpisodePreviewList, "field 'pivEpisodePreviewList'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    EpisodePreviewListFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpEpisodePreviewList = null;
    target.pivEpisodePreviewList = null;
  }
}
