/*
 * Binds the activity's ten annotated view fields from a root view at construction and nulls them
 * again on unbind. The header views are not covered here; the activity looks them up by hand.
 */
package com.valnorix.giftbook.ui.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class FestivalDetailActivity_ViewBinding implements Unbinder {
  private FestivalDetailActivity target;

  @UiThread
  public FestivalDetailActivity_ViewBinding(FestivalDetailActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalDetailActivity_ViewBinding(FestivalDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field name
    // appears in the error raised when the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.festivalDetailRecycler = Utils.findRequiredViewAsType(source, R.id.festival_detail_recycler, "field 'festivalDetailRecycler'", RecyclerView.class);
    target.festivalDetailRefresh = Utils.findRequiredViewAsType(source, R.id.festival_detail_refresh, "field 'festivalDetailRefresh'", SwipeRefreshLayout.class);
    target.festivalShareRoot = Utils.findRequiredViewAsType(source, R.id.festival_share_root, "field 'festivalShareRoot'", CardView.class);
    target.festivalShareBg = Utils.findRequiredViewAsType(source, R.id.festival_share_bg, "field 'festivalShareBg'", ImageView.class);
    target.festivalShareName = Utils.findRequiredViewAsType(source, R.id.festival_share_name, "field 'festivalShareName'", TextView.class);
    target.festivalShareTypeValue = Utils.findRequiredViewAsType(source, R.id.festival_share_type_value, "field 'festivalShareTypeValue'", TextView.class);
    target.festivalShareTime = Utils.findRequiredViewAsType(source, R.id.festival_share_time, "field 'festivalShareTime'", TextView.class);
    target.festivalShareTimeUnit = Utils.findRequiredViewAsType(source, R.id.festival_share_time_unit, "field 'festivalShareTimeUnit'", TextView.class);
    target.festivalShareTimeRemark = Utils.findRequiredViewAsType(source, R.id.festival_share_time_remark, "field 'festivalShareTimeRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.festivalDetailRecycler = null;
    target.festivalDetailRefresh = null;
    target.festivalShareRoot = null;
    target.festivalShareBg = null;
    target.festivalShareName = null;
    target.festivalShareTypeValue = null;
    target.festivalShareTime = null;
    target.festivalShareTimeUnit = null;
    target.festivalShareTimeRemark = null;
  }
}
