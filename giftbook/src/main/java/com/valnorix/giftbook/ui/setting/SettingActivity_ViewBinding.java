/*
 * Connects SettingActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by ID under a root view, stores it in the activity's field and attaches a
 * listener that forwards clicks to onViewClicked. References to the clickable views stay in this
 * object so unbind can detach their listeners and drop them. unbind may run only once: it clears
 * the activity's fields and every listener set in the constructor, and a second call throws.
 */
package com.valnorix.giftbook.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also the flag a second unbind call checks.
   */
  private SettingActivity target;

  private View viewSettingLogout;

  private View viewSettingVip;

  private View viewSettingNotificationChooseLayout;

  private View viewSettingNotification;

  private View viewSettingCache;

  private View viewSettingAbout;

  private View viewSettingUpdate;

  private View viewSettingAgreement;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so any ID in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the ID is absent or
    // the view has another type. A layout mismatch therefore shows up at bind time instead of as a
    // later NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.settingNotificationChoose = Utils.findRequiredViewAsType(source, R.id.setting_notification_choose, "field 'settingNotificationChoose'", Switch.class);
    target.settingCacheValue = Utils.findRequiredViewAsType(source, R.id.setting_cache_value, "field 'settingCacheValue'", TextView.class);
    target.settingUpdataValue = Utils.findRequiredViewAsType(source, R.id.setting_update_value, "field 'settingUpdataValue'", TextView.class);
    // The logout row is both a bound field and a click target. It is found once as a plain View,
    // cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = Utils.castView(view, R.id.setting_logout, "field 'settingLogout'", LinearLayout.class);
    viewSettingLogout = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap does not open two screens or run the cache wipe twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining targets have no activity field, so their views are held only here, for unbind
    // to clear.
    view = Utils.findRequiredView(source, R.id.setting_vip, "method 'onViewClicked'");
    viewSettingVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification_choose_layout, "method 'onViewClicked'");
    viewSettingNotificationChooseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification, "method 'onViewClicked'");
    viewSettingNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache, "method 'onViewClicked'");
    viewSettingCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'onViewClicked'");
    viewSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_agreement, "method 'onViewClicked'");
    viewSettingAgreement = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.toolbar = null;
    target.settingNotificationChoose = null;
    target.settingCacheValue = null;
    target.settingUpdataValue = null;
    target.settingLogout = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view left with its listener would still reach the activity.
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
    viewSettingVip.setOnClickListener(null);
    viewSettingVip = null;
    viewSettingNotificationChooseLayout.setOnClickListener(null);
    viewSettingNotificationChooseLayout = null;
    viewSettingNotification.setOnClickListener(null);
    viewSettingNotification = null;
    viewSettingCache.setOnClickListener(null);
    viewSettingCache = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingUpdate.setOnClickListener(null);
    viewSettingUpdate = null;
    viewSettingAgreement.setOnClickListener(null);
    viewSettingAgreement = null;
  }
}
