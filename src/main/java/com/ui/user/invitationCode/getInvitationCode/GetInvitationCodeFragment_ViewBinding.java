/*
 * Binds the request-code fragment's email field and submit button by id on construction and nulls
 * them on unbind.
 */
package com.ui.user.invitationCode.getInvitationCode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class GetInvitationCodeFragment_ViewBinding implements Unbinder {
  private GetInvitationCodeFragment target;

  @UiThread
  public GetInvitationCodeFragment_ViewBinding(GetInvitationCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    GetInvitationCodeFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnSubmit = null;
  }
}
