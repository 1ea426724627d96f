package iCode.android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding of IActivity, which binds no view of its own; the activities' bindings extend it.
 */
public class IActivity_ViewBinding implements Unbinder {

  @UiThread
  public IActivity_ViewBinding(IActivity target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
