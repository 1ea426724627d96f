/*
 * View binding for ComicBookPdfFragment that fills five view fields from the inflated layout by id
 * and sets them back to null on unbind. Because target is cleared first, a second unbind call
 * throws IllegalStateException instead of running again.
 */
package com.ui.home.episode.detail.pdfViewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.river.comics.us.R;

public class ComicBookPdfFragment_ViewBinding implements Unbinder {
  private ComicBookPdfFragment target;

  @UiThread
  public ComicBookPdfFragment_ViewBinding(ComicBookPdfFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing from the layout or has a different type, naming
    // the field in the message, so a layout without any one of these ids fails at bind time.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicBookPdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree once it is
    // destroyed.
    target.rlRoot = null;
    target.pbLoading = null;
    target.tvLoading = null;
    target.tvPageNumber = null;
    target.pdfView = null;
  }
}
