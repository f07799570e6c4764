/*
 * Wires CapitalActivity's two lists and two text views to its fields, and sends taps on three
 * views to its onViewClicked(View), using Butter Knife helper calls. The one-argument constructor
 * passes the window's decor view as the search root; the two-argument one does the lookups and
 * attaches the listeners. The three tapped views are kept in private fields so unbind can detach
 * their listeners. Every lookup is required, so the layout must already be inflated and contain
 * all these ids, or construction throws. unbind clears everything and may run only once.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

/**
 * Binds CapitalActivity's views and click handlers by id; unbind releases them.
 */
public class CapitalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private CapitalActivity target;

  private View viewCapitalBack;

  private View viewCapitalTicketLayout;

  private View viewCapitalFoodLayout;

  @UiThread
  public CapitalActivity_ViewBinding(CapitalActivity target) {
    // Searching from the decor view means the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalActivity_ViewBinding(final CapitalActivity target, View source) {
    this.target = target;

    View view;
    target.capitalTicketList = Utils.findRequiredViewAsType(source, R.id.capital_ticket_list, "field 'capitalTicketList'", RecyclerView.class);
    target.capitalFoodList = Utils.findRequiredViewAsType(source, R.id.capital_food_list, "field 'capitalFoodList'", RecyclerView.class);
    target.capitalTicket = Utils.findRequiredViewAsType(source, R.id.capital_ticket, "field 'capitalTicket'", TextView.class);
    target.capitalFood = Utils.findRequiredViewAsType(source, R.id.capital_food, "field 'capitalFood'", TextView.class);
    // All three views share one handler, which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.capital_back, "method 'onViewClicked'");
    viewCapitalBack = view;
    // A DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capital_ticket_layout, "method 'onViewClicked'");
    viewCapitalTicketLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capital_food_layout, "method 'onViewClicked'");
    viewCapitalFoodLayout = view;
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
    CapitalActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capitalTicketList = null;
    target.capitalFoodList = null;
    target.capitalTicket = null;
    target.capitalFood = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewCapitalBack.setOnClickListener(null);
    viewCapitalBack = null;
    viewCapitalTicketLayout.setOnClickListener(null);
    viewCapitalTicketLayout = null;
    viewCapitalFoodLayout.setOnClickListener(null);
    viewCapitalFoodLayout = null;
  }
}
