/*
 * Connects UpdatePasswordFragment's three EditText fields and its submit button to the views with
 * matching ids in the given view tree, and sets those fields back to null on unbind. The toolbar
 * logo field is not set here and is looked up separately in the fragment.
 */
package com.ui.user.setting.updatePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(UpdatePasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etReEnterNewdPassword = Utils.findRequiredViewAsType(source, R.id.etReEnterNewdPassword, "field 'etReEnterNewdPassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etReEnterNewdPassword = null;
    target.btnSubmit = null;
  }
}
