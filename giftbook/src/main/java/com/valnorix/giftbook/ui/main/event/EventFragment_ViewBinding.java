/*
 * Assigns EventFragment's toolbar, list and refresh fields from the inflated view, with the
 * required-view lookup failing if an id is absent or of another type. unbind sets them back to
 * null and clears the target, so a second unbind throws IllegalStateException.
 */
package com.valnorix.giftbook.ui.main.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listRecycler = null;
    target.listRefresh = null;
  }
}
