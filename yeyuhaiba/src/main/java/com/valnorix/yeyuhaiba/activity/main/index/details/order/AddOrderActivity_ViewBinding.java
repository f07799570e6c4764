/*
 * Finds AddOrderActivity's toolbar, site image, three site text views, clerk, time and room
 * pickers, nick and phone EditTexts, submit view and loading layout in a root view and assigns
 * them to the activity. Clerk, time, room and submit get debounced click listeners that pass the
 * clicked view to onViewClicked(View), so the handler branches on view id. The binder mirrors
 * those four clickable views so that unbind can remove their listeners after clearing the
 * activity's twelve fields.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * Binds AddOrderActivity's views and click handlers by id; unbind releases them.
 */
public class AddOrderActivity_ViewBinding implements Unbinder {
  private AddOrderActivity target;

  /**
   * Mirrors of the four clickable views, read only by unbind.
   */
  private View viewOrderAddClerk;

  private View viewOrderAddTime;

  private View viewOrderAddRoom;

  private View viewOrderAddSubmit;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    // Searches the whole window decor view, so the layout must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    // The site image and the three site text views are display-only: they are found and typed here
    // but given no listener.
    target.orderAddSiteImage = Utils.findRequiredViewAsType(source, R.id.order_add_site_image, "field 'orderAddSiteImage'", ImageView.class);
    target.orderAddSiteName = Utils.findRequiredViewAsType(source, R.id.order_add_site_name, "field 'orderAddSiteName'", TextView.class);
    target.orderAddSiteType = Utils.findRequiredViewAsType(source, R.id.order_add_site_type, "field 'orderAddSiteType'", TextView.class);
    target.orderAddSiteCity = Utils.findRequiredViewAsType(source, R.id.order_add_site_city, "field 'orderAddSiteCity'", TextView.class);
    // findRequiredView fails fast with IllegalStateException naming the field if order_add_clerk
    // is absent, and castView then rejects anything that is not a TextView.
    view = Utils.findRequiredView(source, R.id.order_add_clerk, "field 'orderAddClerk' and method 'onViewClicked'");
    target.orderAddClerk = Utils.castView(view, R.id.order_add_clerk, "field 'orderAddClerk'", TextView.class);
    viewOrderAddClerk = view;
    // The debounce flag is shared by every DebouncingOnClickListener, so a second tap on any of
    // the four views is ignored until the main thread runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_add_time, "field 'orderAddTime' and method 'onViewClicked'");
    target.orderAddTime = Utils.castView(view, R.id.order_add_time, "field 'orderAddTime'", TextView.class);
    viewOrderAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_add_room, "field 'orderAddRoom' and method 'onViewClicked'");
    target.orderAddRoom = Utils.castView(view, R.id.order_add_room, "field 'orderAddRoom'", TextView.class);
    viewOrderAddRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nick and phone inputs are EditTexts with no click binding, so they have no mirror field.
    target.orderAddNick = Utils.findRequiredViewAsType(source, R.id.order_add_nick, "field 'orderAddNick'", EditText.class);
    target.orderAddPhone = Utils.findRequiredViewAsType(source, R.id.order_add_phone, "field 'orderAddPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_add_submit, "field 'orderAddSubmit' and method 'onViewClicked'");
    target.orderAddSubmit = Utils.castView(view, R.id.order_add_submit, "field 'orderAddSubmit'", TextView.class);
    viewOrderAddSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aviLayout = Utils.findRequiredViewAsType(source, R.id.avi_layout, "field 'aviLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderActivity target = this.target;
    // Single-use guard: a second unbind throws instead of dereferencing nulled mirrors.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderAddSiteImage = null;
    target.orderAddSiteName = null;
    target.orderAddSiteType = null;
    target.orderAddSiteCity = null;
    target.orderAddClerk = null;
    target.orderAddTime = null;
    target.orderAddRoom = null;
    target.orderAddNick = null;
    target.orderAddPhone = null;
    target.orderAddSubmit = null;
    target.aviLayout = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and the target
    // they capture, reachable.
    viewOrderAddClerk.setOnClickListener(null);
    viewOrderAddClerk = null;
    viewOrderAddTime.setOnClickListener(null);
    viewOrderAddTime = null;
    viewOrderAddRoom.setOnClickListener(null);
    viewOrderAddRoom = null;
    viewOrderAddSubmit.setOnClickListener(null);
    viewOrderAddSubmit = null;
  }
}
