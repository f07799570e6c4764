/*
 * Looks up StartActivity's banner pager, skip text, indicator, banner layout and login layout
 * inside a root view and writes them into the activity's fields. It then wires five click targets
 * to the activity's onViewClicked handlers. The constructor must run after the layout is inflated,
 * because every lookup is required and throws otherwise. unbind undoes both steps and may run only
 * once; the binder keeps its own references to the clicked views so it can detach their listeners
 * later.
 */
package com.valnorix.yeyuhaiba.activity.entry.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.IndicatorView;

/**
 * Binds StartActivity's views and click handlers by id; unbind releases them.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Clicked views are held here and not only on the activity, because four of them (phone, wb, wx,
   * qq) are never assigned to an activity field, yet unbind still needs them to clear their
   * listeners.
   */
  private View viewStartBannerPass;

  private View viewStartLoginPhone;

  private View viewStartLoginWb;

  private View viewStartLoginWx;

  private View viewStartLoginQq;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches the activity's whole window decor view, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view found is not a ViewPager.
    target.startViewPager = Utils.findRequiredViewAsType(source, R.id.start_viewpager, "field 'startViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.start_banner_pass, "field 'startBannerPass' and method 'onViewClicked'");
    target.startBannerPass = Utils.castView(view, R.id.start_banner_pass, "field 'startBannerPass'", TextView.class);
    viewStartBannerPass = view;
    // The skip view calls the no-argument onViewClicked, while the four login views call
    // onViewClicked(View) with the clicked view, so that handler must tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.startBannerIndicator = Utils.findRequiredViewAsType(source, R.id.start_banner_indicator, "field 'startBannerIndicator'", IndicatorView.class);
    target.startBannerLayout = Utils.findRequiredViewAsType(source, R.id.start_banner_layout, "field 'startBannerLayout'", RelativeLayout.class);
    target.startLogin = Utils.findRequiredViewAsType(source, R.id.start_login, "field 'startLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_login_phone, "method 'onViewClicked'");
    viewStartLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_login_wb, "method 'onViewClicked'");
    viewStartLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_login_wx, "method 'onViewClicked'");
    viewStartLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_login_qq, "method 'onViewClicked'");
    viewStartLoginQq = view;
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
    StartActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startViewPager = null;
    target.startBannerPass = null;
    target.startBannerIndicator = null;
    target.startBannerLayout = null;
    target.startLogin = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the activity.
    viewStartBannerPass.setOnClickListener(null);
    viewStartBannerPass = null;
    viewStartLoginPhone.setOnClickListener(null);
    viewStartLoginPhone = null;
    viewStartLoginWb.setOnClickListener(null);
    viewStartLoginWb = null;
    viewStartLoginWx.setOnClickListener(null);
    viewStartLoginWx = null;
    viewStartLoginQq.setOnClickListener(null);
    viewStartLoginQq = null;
  }
}
