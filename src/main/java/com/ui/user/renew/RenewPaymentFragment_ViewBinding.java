/*
 * Copies the two views of RenewPaymentFragment out of the inflated layout by id into its fields,
 * and unbind clears them again.
 */
package com.ui.user.renew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.river.comics.us.R;

import x0.a_2;

public class RenewPaymentFragment_ViewBinding implements Unbinder {
  private RenewPaymentFragment target;

  public RenewPaymentFragment_ViewBinding(RenewPaymentFragment target, View source) {
    this.target = target;

    target.btnContinue = a_2.d(source, R.id.buttonBuyNow, "field 'btnContinue'", TextView.class);
    target.imageViewPrice = a_2.d(source, R.id.imageViewPlan, "field 'imageViewPrice'", ImageView.class);
  }

  @Override
  public void unbind() {
    RenewPaymentFragment target = this.target;
    // A second unbind fails here, since the target is nulled right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.imageViewPrice = null;
  }
}
