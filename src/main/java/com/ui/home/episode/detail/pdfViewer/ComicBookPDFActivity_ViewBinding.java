/*
 * View binding for ComicBookPDFActivity that fills drawerView from the view with id dvMenuOptions,
 * searching the window's decor view when no source view is passed, and clears it again on unbind.
 * Calling unbind a second time throws IllegalStateException, because target is set to null before
 * the field is cleared.
 */
package com.ui.home.episode.detail.pdfViewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.river.comics.us.R;
import com.ui.home.DrawerView;

import iCode.android.IActivity_ViewBinding;

public class ComicBookPDFActivity_ViewBinding extends IActivity_ViewBinding {
  private ComicBookPDFActivity target;

  @UiThread
  public ComicBookPDFActivity_ViewBinding(ComicBookPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicBookPDFActivity_ViewBinding(ComicBookPDFActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the view is missing or has a different type,
    // naming the field in the message.
    target.drawerView = Utils.findRequiredViewAsType(source, R.id.dvMenuOptions, "field 'drawerView'", DrawerView.class);
  }

  @Override
  public void unbind() {
    ComicBookPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerView = null;

    super.unbind();
  }
}
