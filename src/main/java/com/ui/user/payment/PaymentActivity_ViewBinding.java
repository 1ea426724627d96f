/*
 * Binds the loading ProgressBar of a PaymentActivity to its pbLoading field on top of the bindings
 * set up by IActivity_ViewBinding, and releases it on unbind.
 */
package com.ui.user.payment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.river.comics.us.R;

import iCode.android.IActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends IActivity_ViewBinding {
  private PaymentActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's window must already exist.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;

    super.unbind();
  }
}
