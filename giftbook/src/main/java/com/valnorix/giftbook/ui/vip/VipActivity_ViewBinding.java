/*
 * Binds the activity's views for Butter Knife. It finds each required view in the layout, stores
 * it in the activity's field and routes clicks on both panels to onViewClicked. unbind reverses
 * all of this and can run only once per binding.
 */
package com.valnorix.giftbook.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View activityVipEvent1View;

  private View activityVipEvent2View;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    view = Utils.findRequiredView(source, R.id.activity_vip_event_1, "field 'activityVipEvent1' and method 'onViewClicked'");
    target.activityVipEvent1 = Utils.castView(view, R.id.activity_vip_event_1, "field 'activityVipEvent1'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener later.
    activityVipEvent1View = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vip_event_2, "field 'activityVipEvent2' and method 'onViewClicked'");
    target.activityVipEvent2 = Utils.castView(view, R.id.activity_vip_event_2, "field 'activityVipEvent2'", RelativeLayout.class);
    activityVipEvent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A null target marks the binding as cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityVipEvent1 = null;
    target.activityVipEvent2 = null;

    // Removing the listeners drops the anonymous listeners that still hold the activity.
    activityVipEvent1View.setOnClickListener(null);
    activityVipEvent1View = null;
    activityVipEvent2View.setOnClickListener(null);
    activityVipEvent2View = null;
  }
}
