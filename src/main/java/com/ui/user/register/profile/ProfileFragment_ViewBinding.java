/*
 * Looks up each of the fragment's annotated views in the inflated layout, assigns them to its
 * fields, and clears them again on unbind. Each lookup is required and checks the view's type, so
 * a missing or mismatched view in the layout fails during binding.
 */
package com.ui.user.register.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * The label strings name the field, so a failed lookup reports which field could not be bound.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    target.tvSelectGender = Utils.findRequiredViewAsType(source, R.id.tvSelectGender, "field 'tvSelectGender'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.cbTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.cbTermsAndCondition, "field 'cbTermsAndCondition'", CheckBox.class);
    target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // unbind may only be called once; a second call throws because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the fragment first, then nulls each view field so the fragment no
    // longer holds the destroyed views.
    this.target = null;

    target.tvEmail = null;
    target.tvDateOfBirth = null;
    target.tvSelectGender = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.cbTermsAndCondition = null;
    target.tvTermsAndCondition = null;
    target.btnLogin = null;
  }
}
