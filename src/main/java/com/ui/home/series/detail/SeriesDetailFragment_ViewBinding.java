/*
 * Connects fifteen view fields of SeriesDetailFragment to the views in its layout by id. The
 * constructor assigns all of them from a source view, and unbind sets each one back to null. It is
 * used in pairs: bind once, then unbind once.
 */
package com.ui.home.series.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

import iCode.view.SeeMoreTextView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SeriesDetailFragment_ViewBinding implements Unbinder {
  private SeriesDetailFragment target;

  public SeriesDetailFragment_ViewBinding(SeriesDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the source view or the view
    // has a different type, so every one of these views must exist in the layout.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.ivSeries = Utils.findRequiredViewAsType(source, R.id.ivSeries, "field 'ivSeries'", ImageView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tvSeriesName, "field 'tvSeriesName'", TextView.class);
    target.tvSeriesType = Utils.findRequiredViewAsType(source, R.id.tvSeriesType, "field 'tvSeriesType'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivRating = Utils.findRequiredViewAsType(source, R.id.ivRating, "field 'ivRating'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.llRating, "field 'llRating'", LinearLayout.class);
    target.rbSeriesRating = Utils.findRequiredViewAsType(source, R.id.rbSeriesRating, "field 'rbSeriesRating'", RatingBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", SeeMoreTextView.class);
    target.llEpisodeList = Utils.findRequiredViewAsType(source, R.id.llEpisodeList, "field 'llEpisodeList'", LinearLayout.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.rvEpisodeList = Utils.findRequiredViewAsType(source, R.id.rvEpisodeList, "field 'rvEpisodeList'", RecyclerView.class);
    target.issuesCount = Utils.findRequiredViewAsType(source, R.id.issuesCount, "field 'issuesCount'", TextView.class);
    // The field name differs from the layout id here, so renaming either one needs this line
    // changed as well.
    target.recyclerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'recyclerIndicator'", ScrollingPagerIndicator.class);
  }

  @Override
  public void unbind() {
    SeriesDetailFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer holds the fragment once unbind
    // starts.
    this.target = null;

    target.llRoot = null;
    target.ivSeries = null;
    target.tvSeriesName = null;
    target.tvSeriesType = null;
    target.ivShare = null;
    target.ivRating = null;
    target.ivFavorite = null;
    target.llRating = null;
    target.rbSeriesRating = null;
    target.tvDescription = null;
    target.llEpisodeList = null;
    target.ivSort = null;
    target.rvEpisodeList = null;
    target.issuesCount = null;
    target.recyclerIndicator = null;
  }
}
