/*
 * Binds only the toolbar of AboutActivity, looked up by id from the decor view when the
 * one-argument constructor is used. unbind clears the toolbar field and throws if called a second
 * time.
 */
package com.valnorix.yeyuhaiba.activity.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * Binds AboutActivity's views by id; unbind releases them.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // This is a required lookup: construction fails if the layout has no toolbar id or that view
    // is not an ImmerseToolBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
