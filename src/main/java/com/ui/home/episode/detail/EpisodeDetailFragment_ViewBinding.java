/*
 * Connects the fields of EpisodeDetailFragment to views found by id in a given root view, and
 * later clears them. The constructor looks up every view at once and assigns it into the fragment.
 * unbind sets the same fields back to null so the fragment no longer holds the old view hierarchy.
 * The two methods must run in that order, and unbind only once.
 */
package com.ui.home.episode.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

import iCode.view.SeeMoreTextView;

public class EpisodeDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, and this is how a second unbind is
     * detected.
     */
    private EpisodeDetailFragment target;

    /**
     * Annotated for the UI thread because it reads the view hierarchy and writes fragment fields.
     */
    @UiThread
    public EpisodeDetailFragment_ViewBinding(EpisodeDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, and the message names the field. A layout without any one of these ids
        // therefore fails at binding time, not later.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
        target.ivEpisodeBanner = Utils.findRequiredViewAsType(source, R.id.ivEpisodeBanner, "field 'ivEpisodeBanner'", ImageView.class);
        target.ivEpisode = Utils.findRequiredViewAsType(source, R.id.ivEpisode, "field 'ivEpisode'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
        target.llRating = Utils.findRequiredViewAsType(source, R.id.llRating, "field 'llRating'", LinearLayout.class);
        target.rbRating = Utils.findRequiredViewAsType(source, R.id.rbRating, "field 'rbRating'", RatingBar.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", SeeMoreTextView.class);
        target.llPreview = Utils.findRequiredViewAsType(source, R.id.llPreview, "field 'llPreview'", LinearLayout.class);
        target.rvPreviewList = Utils.findRequiredViewAsType(source, R.id.rvPreviewList, "field 'rvPreviewList'", RecyclerView.class);
        target.llRelated = Utils.findRequiredViewAsType(source, R.id.llRelated, "field 'llRelated'", LinearLayout.class);
        target.rvRelatedEpisodeList = Utils.findRequiredViewAsType(source, R.id.rvRelatedEpisodeList, "field 'rvRelatedEpisodeList'", RecyclerView.class);
        target.motionPlayer = Utils.findRequiredViewAsType(source, R.id.motionPlayer, "field 'motionPlayer'", ImageView.class);
        target.comicPlayer = Utils.findRequiredViewAsType(source, R.id.comicPlayer, "field 'comicPlayer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodeDetailFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a partly completed unbind counts as
        // done.
        this.target = null;

        // Each field that the constructor bound is reset here; a field added to the constructor
        // also needs a line here, or the fragment keeps its view.
        target.llRoot = null;
        target.rlBanner = null;
        target.ivEpisodeBanner = null;
        target.ivEpisode = null;
        target.ivShare = null;
        target.tvName = null;
        target.tvDate = null;
        target.ivFavorite = null;
        target.llRating = null;
        target.rbRating = null;
        target.tvDescription = null;
        target.llPreview = null;
        target.rvPreviewList = null;
        target.llRelated = null;
        target.rvRelatedEpisodeList = null;
        target.motionPlayer = null;
        target.comicPlayer = null;
    }
}
