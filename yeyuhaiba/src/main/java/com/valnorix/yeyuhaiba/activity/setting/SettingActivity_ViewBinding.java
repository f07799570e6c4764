/*
 * Wires SettingActivity's version label, toolbar and clear-value label to its fields, and sends
 * taps on five views (about, exit, invite, share and clear) to onViewClicked(View). The five
 * tapped views have no activity fields. They are held in private fields only so unbind can take
 * their listeners off. The one-argument constructor searches the activity's decor view. Each
 * lookup is required, so a missing id or wrong type makes construction throw.
 */
package com.valnorix.yeyuhaiba.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * Binds SettingActivity's views and click handlers by id; unbind releases them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private SettingActivity target;

  private View viewSettingAbout;

  private View viewSettingExit;

  private View viewSettingInvite;

  private View viewSettingShare;

  private View viewSettingClear;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so these ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    // settingClearValue is a different view from the setting_clear row below; only the row gets a
    // listener.
    target.settingClearValue = Utils.findRequiredViewAsType(source, R.id.setting_clear_value, "field 'settingClearValue'", TextView.class);
    // The five rows share one handler and are told apart by the view passed through doClick.
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
    // A debounced listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'onViewClicked'");
    viewSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_invite, "method 'onViewClicked'");
    viewSettingInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share, "method 'onViewClicked'");
    viewSettingShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'onViewClicked'");
    viewSettingClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingVersion = null;
    target.toolbar = null;
    target.settingClearValue = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity through it.
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingExit.setOnClickListener(null);
    viewSettingExit = null;
    viewSettingInvite.setOnClickListener(null);
    viewSettingInvite = null;
    viewSettingShare.setOnClickListener(null);
    viewSettingShare = null;
    viewSettingClear.setOnClickListener(null);
    viewSettingClear = null;
  }
}
