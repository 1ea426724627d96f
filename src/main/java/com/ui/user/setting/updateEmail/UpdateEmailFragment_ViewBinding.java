/*
 * Connects UpdateEmailFragment's three EditText fields and its submit button to the views with
 * matching ids in the given view tree, and sets those fields back to null on unbind. The toolbar
 * logo field is not set here.
 */
package com.ui.user.setting.updateEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class UpdateEmailFragment_ViewBinding implements Unbinder {
  private UpdateEmailFragment target;

  @UiThread
  public UpdateEmailFragment_ViewBinding(UpdateEmailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view has a different
    // type, and the quoted field name appears in that error.
    target.etCurrentEmail = Utils.findRequiredViewAsType(source, R.id.etCurrentEmail, "field 'etCurrentEmail'", EditText.class);
    target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.etNewEmail, "field 'etNewEmail'", EditText.class);
    target.etReEnterNewEmail = Utils.findRequiredViewAsType(source, R.id.etReEnterNewEmail, "field 'etReEnterNewEmail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmailFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentEmail = null;
    target.etNewEmail = null;
    target.etReEnterNewEmail = null;
    target.btnSubmit = null;
  }
}
