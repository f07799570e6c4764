/*
 * Connects GoodsFragment's view fields to the views in a layout and releases them again. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * fragment. unbind() clears those same fields and may run only once per binding.
 */
package com.valnorix.giftbook.ui.main.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    // Each lookup passes a description of the field so a failed lookup can name the field
    // involved; every field is filled before the constructor returns.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", EditText.class);
    target.listSearchClear = Utils.findRequiredViewAsType(source, R.id.list_search_clear, "field 'listSearchClear'", TextView.class);
    target.listSearchRoot = Utils.findRequiredViewAsType(source, R.id.list_search_root, "field 'listSearchRoot'", LinearLayout.class);
    target.listSearchRecycler = Utils.findRequiredViewAsType(source, R.id.list_search_recycler, "field 'listSearchRecycler'", RecyclerView.class);
    target.listSearchRefresh = Utils.findRequiredViewAsType(source, R.id.list_search_refresh, "field 'listSearchRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second unbind() finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field afterwards means the fragment no longer holds references to views from
    // the released layout.
    target.toolbar = null;
    target.listRecycler = null;
    target.listRefresh = null;
    target.listSearch = null;
    target.listSearchClear = null;
    target.listSearchRoot = null;
    target.listSearchRecycler = null;
    target.listSearchRefresh = null;
  }
}
