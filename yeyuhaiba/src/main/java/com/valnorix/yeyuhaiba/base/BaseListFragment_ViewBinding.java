/*
 * Fills the four view fields of a BaseListFragment (two ImmerseToolBar instances, a RecyclerView
 * and a SwipeRefreshLayout) by looking up their ids in an inflated view, and clears them again in
 * unbind. The constructor needs a view whose layout is already inflated, and unbind may run only
 * once for each instance.
 */
package com.valnorix.yeyuhaiba.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.fragmentListToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_list_toolbar, "field 'fragmentListToolbar'", ImmerseToolBar.class);
    target.fragmentListToolbarR = Utils.findRequiredViewAsType(source, R.id.fragment_list_toolbar_r, "field 'fragmentListToolbarR'", ImmerseToolBar.class);
    target.fragmentListRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_list_recycler, "field 'fragmentListRecycler'", RecyclerView.class);
    target.fragmentListRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_list_refresh, "field 'fragmentListRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to these views, and any later use of
    // the fields sees null.
    target.fragmentListToolbar = null;
    target.fragmentListToolbarR = null;
    target.fragmentListRecycler = null;
    target.fragmentListRefresh = null;
  }
}
