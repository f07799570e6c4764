/*
 * Binds BaseListActivity's annotated view fields from a root view and clears them again on unbind.
 * Each field is looked up by id and checked against its declared type. The lookups are required,
 * so a missing or wrongly typed view fails at bind time with the field name in the message.
 * ButterKnife.bind in BaseActivity.onCreate creates it once the layout is set, and unbind may run
 * only once.
 */
package com.valnorix.yeyuhaiba.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class BaseListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Uses the window's decor view as the root, so lookups see the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.popupwindowUserdetailsMoreAttention = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_attention, "field 'popupwindowUserdetailsMoreAttention'", LinearLayout.class);
    target.popupwindowUserdetailsMoreAttentionLabel = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_attention_label, "field 'popupwindowUserdetailsMoreAttentionLabel'", TextView.class);
    target.popupwindowUserdetailsMoreBlack = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_black, "field 'popupwindowUserdetailsMoreBlack'", LinearLayout.class);
    target.popupwindowUserdetailsMoreReport = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_report, "field 'popupwindowUserdetailsMoreReport'", LinearLayout.class);
    target.popupwindowUserdetailsMoreReportLable = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_report_label, "field 'popupwindowUserdetailsMoreReportLable'", TextView.class);
    target.popupwindowUserdetailsMoreShare = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more_share, "field 'popupwindowUserdetailsMoreShare'", LinearLayout.class);
    target.popupwindowUserdetailsMore = Utils.findRequiredViewAsType(source, R.id.popupwindow_userdetails_more, "field 'popupwindowUserdetailsMore'", FrameLayout.class);
    // Both toolbars are bound even though onViewInit makes only one of them visible.
    target.fragmentListToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_list_toolbar, "field 'fragmentListToolbar'", ImmerseToolBar.class);
    target.fragmentListToolbarR = Utils.findRequiredViewAsType(source, R.id.fragment_list_toolbar_r, "field 'fragmentListToolbarR'", ImmerseToolBar.class);
    target.fragmentListRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_list_recycler, "field 'fragmentListRecycler'", RecyclerView.class);
    target.fragmentListHeader = Utils.findRequiredViewAsType(source, R.id.fragment_list_header, "field 'fragmentListHeader'", LinearLayout.class);
    target.fragmentListFooter = Utils.findRequiredViewAsType(source, R.id.fragment_list_footer, "field 'fragmentListFooter'", LinearLayout.class);
    target.fragmentListRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_list_refresh, "field 'fragmentListRefresh'", SwipeRefreshLayout.class);
    target.fragmentListFeedBack = Utils.findRequiredViewAsType(source, R.id.fragment_list_feedback, "field 'fragmentListFeedBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    // Nulling each bound field lets the views be released along with the layout.
    target.popupwindowUserdetailsMoreAttention = null;
    target.popupwindowUserdetailsMoreAttentionLabel = null;
    target.popupwindowUserdetailsMoreBlack = null;
    target.popupwindowUserdetailsMoreReport = null;
    target.popupwindowUserdetailsMoreReportLable = null;
    target.popupwindowUserdetailsMoreShare = null;
    target.popupwindowUserdetailsMore = null;
    target.fragmentListToolbar = null;
    target.fragmentListToolbarR = null;
    target.fragmentListRecycler = null;
    target.fragmentListHeader = null;
    target.fragmentListFooter = null;
    target.fragmentListRefresh = null;
    target.fragmentListFeedBack = null;
  }
}
