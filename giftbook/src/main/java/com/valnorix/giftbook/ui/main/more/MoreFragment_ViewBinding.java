/*
 * Binds the settings fragment's fields to views in its layout, wires nine clickable views to
 * onViewClicked, and undoes it all in unbind. The constructor looks up each required id in the
 * source view and assigns typed fields on the target. It keeps a private reference to each
 * clickable view so unbind can remove its listener later. unbind must run once per binding: it
 * clears the target reference first, so a second call throws.
 */
package com.valnorix.giftbook.ui.main.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks a binding already undone.
   */
  private MoreFragment target;

  private View settingLogoutView;
  private View fragmentMyselfUseravatarView;
  /**
   * The VIP, notification, cache, about, update and agreement rows have no field on the fragment,
   * so these references exist only to detach their listeners in unbind.
   */
  private View settingVipView;
  private View settingNotificationChooseLayoutView;
  private View settingNotificationView;
  private View settingCacheView;
  private View settingAboutView;
  private View settingUpdateView;
  private View settingAgreementView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.settingNotificationChoose = Utils.findRequiredViewAsType(source, R.id.setting_notification_choose, "field 'settingNotificationChoose'", Switch.class);
    target.settingCacheValue = Utils.findRequiredViewAsType(source, R.id.setting_cache_value, "field 'settingCacheValue'", TextView.class);
    target.settingUpdataValue = Utils.findRequiredViewAsType(source, R.id.setting_update_value, "field 'settingUpdataValue'", TextView.class);
    // The logout view both fills a field and gets a click listener, so it is found once and then
    // cast to its field type.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = Utils.castView(view, R.id.setting_logout, "field 'settingLogout'", LinearLayout.class);
    settingLogoutView = view;
    // The debouncing listener ignores rapid repeat taps, and every listener forwards the clicked
    // view to the same onViewClicked, which decides by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_myself_useravatar, "field 'fragmentMyselfUseravatar' and method 'onViewClicked'");
    target.fragmentMyselfUseravatar = Utils.castView(view, R.id.fragment_myself_useravatar, "field 'fragmentMyselfUseravatar'", RoundedImageView.class);
    fragmentMyselfUseravatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentMyselfUserid = Utils.findRequiredViewAsType(source, R.id.fragment_myself_userid, "field 'fragmentMyselfUserid'", TextView.class);
    // Found with the plain lookup since no field receives this view; only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.setting_vip, "method 'onViewClicked'");
    settingVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification_choose_layout, "method 'onViewClicked'");
    settingNotificationChooseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification, "method 'onViewClicked'");
    settingNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache, "method 'onViewClicked'");
    settingCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'onViewClicked'");
    settingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_agreement, "method 'onViewClicked'");
    settingAgreementView = view;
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
    MoreFragment target = this.target;
    // A second unbind finds target already null and throws, which reports double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer refers to views from its previous layout.
    target.toolbar = null;
    target.settingNotificationChoose = null;
    target.settingCacheValue = null;
    target.settingUpdataValue = null;
    target.settingLogout = null;
    target.fragmentMyselfUseravatar = null;
    target.fragmentMyselfUserid = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;
    fragmentMyselfUseravatarView.setOnClickListener(null);
    fragmentMyselfUseravatarView = null;
    settingVipView.setOnClickListener(null);
    settingVipView = null;
    settingNotificationChooseLayoutView.setOnClickListener(null);
    settingNotificationChooseLayoutView = null;
    settingNotificationView.setOnClickListener(null);
    settingNotificationView = null;
    settingCacheView.setOnClickListener(null);
    settingCacheView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingUpdateView.setOnClickListener(null);
    settingUpdateView = null;
    settingAgreementView.setOnClickListener(null);
    settingAgreementView = null;
  }
}
