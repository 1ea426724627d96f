/*
 * Fills the seven view fields of SettingFragment from the inflated layout and clears them on
 * unbind. ivToolbarLogo is not among them; the fragment finds it in the toolbar itself. Each
 * instance supports a single bind and unbind.
 */
package com.ui.user.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout or the view has
    // another type, so the layout must hold all seven ids.
    target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvUpdatePassword = Utils.findRequiredViewAsType(source, R.id.tvUpdatePassword, "field 'tvUpdatePassword'", TextView.class);
    target.tvUpdateEmail = Utils.findRequiredViewAsType(source, R.id.tvUpdateEmail, "field 'tvUpdateEmail'", TextView.class);
    target.tvDeviceList = Utils.findRequiredViewAsType(source, R.id.tvDeviceList, "field 'tvDeviceList'", TextView.class);
    target.tvBuildVersion = Utils.findRequiredViewAsType(source, R.id.tvBuildVersion, "field 'tvBuildVersion'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so listeners or presenter callbacks that run
    // later would find no views.
    target.rlLanguage = null;
    target.tvLanguage = null;
    target.tvUpdatePassword = null;
    target.tvUpdateEmail = null;
    target.tvDeviceList = null;
    target.tvBuildVersion = null;
    target.switch1 = null;
  }
}
