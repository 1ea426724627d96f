/*
 * Binds the preview fragment's single image view from its inflated layout, and clears it again on
 * unbind.
 */
package com.ui.home.episode.detail.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class EpisodePreviewFragment_ViewBinding implements Unbinder {
  private EpisodePreviewFragment target;

  public EpisodePreviewFragment_ViewBinding(EpisodePreviewFragment target, View source) {
    this.target = target;

    // The view must exist under this id and be an ImageView; otherwise the lookup fails, and the
    // quoted field name labels the error.
    target.ivEpisodePreview = Utils.findRequiredViewAsType(source, R.id.ivEpisodePreview, "field 'ivEpisodePreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    EpisodePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEpisodePreview = null;
  }
}
