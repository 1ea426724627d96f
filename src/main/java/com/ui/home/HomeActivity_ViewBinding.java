/*
 * Finds the DrawerView with id dvMenuOptions in a HomeActivity's layout, assigns it to the
 * activity's drawerView field, and sets that field back to null on unbind.
 */
package com.ui.home;

import android.view.View;

import butterknife.internal.Utils;

import com.river.comics.us.R;

import iCode.android.IActivity_ViewBinding;

public class HomeActivity_ViewBinding extends IActivity_ViewBinding {

  private HomeActivity target;

  /**
   * Uses the window's decor view as the root for the lookup.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerView = Utils.findRequiredViewAsType(source, R.id.dvMenuOptions, "field 'drawerView'", DrawerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Because target is set to null on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerView = null;

    super.unbind();
  }
}
