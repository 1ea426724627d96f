/*
 * Binds the payment fragment's views to its fields from a given root view and clears them again on
 * unbind. The layout has a radio button, a TextView and a LinearLayout for each of the groups 1, 2
 * and 4, each group in a monthly and an annually variant. It also binds the total price, the
 * continue button and the promo-code controls.
 */
package com.ui.user.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * The source is the root to search. Unlike the activity binding, there is no constructor that
   * defaults to a window.
   */
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the requested
    // class, so the layout must keep all 24 ids with these types.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // Radio buttons, TextViews and LinearLayouts come in matching sets for groups 1, 2 and 4, so
    // adding a group means adding one of each kind in both variants.
    target.radio1_monthly = Utils.findRequiredViewAsType(source, R.id.radio1_monthly, "field 'radio1_monthly'", RadioButton.class);
    target.radio1_annually = Utils.findRequiredViewAsType(source, R.id.radio1_annually, "field 'radio1_annually'", RadioButton.class);
    target.radio2_monthly = Utils.findRequiredViewAsType(source, R.id.radio2_monthly, "field 'radio2_monthly'", RadioButton.class);
    target.radio2_annually = Utils.findRequiredViewAsType(source, R.id.radio2_annually, "field 'radio2_annually'", RadioButton.class);
    target.radio4_monthly = Utils.findRequiredViewAsType(source, R.id.radio4_monthly, "field 'radio4_monthly'", RadioButton.class);
    target.radio4_annually = Utils.findRequiredViewAsType(source, R.id.radio4_annually, "field 'radio4_annually'", RadioButton.class);
    target.device1_monthly = Utils.findRequiredViewAsType(source, R.id.device1_monthly, "field 'device1_monthly'", TextView.class);
    target.device1_annually = Utils.findRequiredViewAsType(source, R.id.device1_annually, "field 'device1_annually'", TextView.class);
    target.device2_monthly = Utils.findRequiredViewAsType(source, R.id.device2_monthly, "field 'device2_monthly'", TextView.class);
    target.device2_annually = Utils.findRequiredViewAsType(source, R.id.device2_annually, "field 'device2_annually'", TextView.class);
    target.device4_monthly = Utils.findRequiredViewAsType(source, R.id.device4_monthly, "field 'device4_monthly'", TextView.class);
    target.device4_annually = Utils.findRequiredViewAsType(source, R.id.device4_annually, "field 'device4_annually'", TextView.class);
    target.linear1_monthly = Utils.findRequiredViewAsType(source, R.id.linear1_monthly, "field 'linear1_monthly'", LinearLayout.class);
    target.linear1_annually = Utils.findRequiredViewAsType(source, R.id.linear1_annually, "field 'linear1_annually'", LinearLayout.class);
    target.linear2_monthly = Utils.findRequiredViewAsType(source, R.id.linear2_monthly, "field 'linear2_monthly'", LinearLayout.class);
    target.linear2_annually = Utils.findRequiredViewAsType(source, R.id.linear2_annually, "field 'linear2_annually'", LinearLayout.class);
    target.linear4_monthly = Utils.findRequiredViewAsType(source, R.id.linear4_monthly, "field 'linear4_monthly'", LinearLayout.class);
    target.linear4_annually = Utils.findRequiredViewAsType(source, R.id.linear4_annually, "field 'linear4_annually'", LinearLayout.class);
    // The promo-code controls are two clickable rows, the input field and a TextView for the code
    // text.
    target.applyCode = Utils.findRequiredViewAsType(source, R.id.applyCode, "field 'applyCode'", LinearLayout.class);
    target.cancelCode = Utils.findRequiredViewAsType(source, R.id.cancelCode, "field 'cancelCode'", LinearLayout.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
    target.setPromoCodeText = Utils.findRequiredViewAsType(source, R.id.setPromoCodeText, "field 'setPromoCodeText'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment keeps no view
    // references after unbinding. There is no parent unbind to call.
    target.tvTotalPrice = null;
    target.btnContinue = null;
    target.radio1_monthly = null;
    target.radio1_annually = null;
    target.radio2_monthly = null;
    target.radio2_annually = null;
    target.radio4_monthly = null;
    target.radio4_annually = null;
    target.device1_monthly = null;
    target.device1_annually = null;
    target.device2_monthly = null;
    target.device2_annually = null;
    target.device4_monthly = null;
    target.device4_annually = null;
    target.linear1_monthly = null;
    target.linear1_annually = null;
    target.linear2_monthly = null;
    target.linear2_annually = null;
    target.linear4_monthly = null;
    target.linear4_annually = null;
    target.applyCode = null;
    target.cancelCode = null;
    target.etPromoCode = null;
    target.setPromoCodeText = null;
  }
}
