/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * constructors look up each view by id under a root view and cast it to the field's type. unbind
 * later sets every field to null, after which this object can't be unbound again.
 */
package com.valnorix.giftbook.ui.main.singin.choose;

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

public class FestivalChooseActivity_ViewBinding implements Unbinder {
  private FestivalChooseActivity target;

  @UiThread
  public FestivalChooseActivity_ViewBinding(FestivalChooseActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalChooseActivity_ViewBinding(FestivalChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so all eight views must exist in the layout.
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
    FestivalChooseActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
