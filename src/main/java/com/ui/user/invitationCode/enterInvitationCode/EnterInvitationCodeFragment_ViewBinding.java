/*
 * Binds the code-entry fragment's four widgets by id when constructed and clears them on unbind.
 * The ButterKnife.bind call in the fragment's onCreateView leads here.
 */
package com.ui.user.invitationCode.enterInvitationCode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class EnterInvitationCodeFragment_ViewBinding implements Unbinder {
  private EnterInvitationCodeFragment target;

  @UiThread
  public EnterInvitationCodeFragment_ViewBinding(EnterInvitationCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted text names the field in that error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvGetInvitationCode, "field 'tvGetInvitationCode'", TextView.class);
    target.tvAlreadyRegistered = Utils.findRequiredViewAsType(source, R.id.tvAlreadyRegistered, "field 'tvAlreadyRegistered'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    EnterInvitationCodeFragment target = this.target;
    // A second unbind throws, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetInvitationCode = null;
    target.tvAlreadyRegistered = null;
    target.btnSubmit = null;
  }
}
