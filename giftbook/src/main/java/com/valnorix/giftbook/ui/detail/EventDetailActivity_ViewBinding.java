/*
 * Connects EventDetailActivity's view fields to views found by id and sends clicks on the share
 * icon to onViewClicked. Every lookup is required and throws when an id is missing or has the
 * wrong type. The share view is also kept in activityDetailShareView so that unbind can detach its
 * click listener after clearing every field. A binding can be unbound only once.
 */
package com.valnorix.giftbook.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View activityDetailShareView;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    // Looked up untyped first so the same View can receive the click listener and also be cast for
    // the field. The description names both the field and the method, for the error message when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.activity_detail_share, "field 'activityDetailShare' and method 'onViewClicked'");
    target.activityDetailShare = Utils.castView(view, R.id.activity_detail_share, "field 'activityDetailShare'", ImageView.class);
    // Kept because the field on target is nulled in unbind, while the listener still has to be
    // detached afterwards.
    activityDetailShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.activityDetailName = Utils.findRequiredViewAsType(source, R.id.activity_detail_name, "field 'activityDetailName'", TextView.class);
    target.activityDetailTypeValue = Utils.findRequiredViewAsType(source, R.id.activity_detail_type_value, "field 'activityDetailTypeValue'", TextView.class);
    target.activityDetailTime = Utils.findRequiredViewAsType(source, R.id.activity_detail_time, "field 'activityDetailTime'", TextView.class);
    target.activityDetailTimeUnit = Utils.findRequiredViewAsType(source, R.id.activity_detail_time_unit, "field 'activityDetailTimeUnit'", TextView.class);
    target.activityDetailTimeRemark = Utils.findRequiredViewAsType(source, R.id.activity_detail_time_remark, "field 'activityDetailTimeRemark'", TextView.class);
    // Bound as a plain View with no type check, since the activity only sets a background on it.
    target.activityDetailType = Utils.findRequiredView(source, R.id.activity_detail_type, "field 'activityDetailType'");
    target.activityDetailEventclassifyImage = Utils.findRequiredViewAsType(source, R.id.activity_detail_eventclassify_image, "field 'activityDetailEventclassifyImage'", ImageView.class);
    target.activityDetailEventclassifyValue = Utils.findRequiredViewAsType(source, R.id.activity_detail_eventclassify_value, "field 'activityDetailEventclassifyValue'", TextView.class);
    target.activityDetailRemark = Utils.findRequiredViewAsType(source, R.id.activity_detail_remark, "field 'activityDetailRemark'", TextView.class);
    target.eventShareBg = Utils.findRequiredViewAsType(source, R.id.event_share_bg, "field 'eventShareBg'", ImageView.class);
    target.eventShareName = Utils.findRequiredViewAsType(source, R.id.event_share_name, "field 'eventShareName'", TextView.class);
    target.eventShareTypeValue = Utils.findRequiredViewAsType(source, R.id.event_share_type_value, "field 'eventShareTypeValue'", TextView.class);
    target.eventShareTime = Utils.findRequiredViewAsType(source, R.id.event_share_time, "field 'eventShareTime'", TextView.class);
    target.eventShareTimeUnit = Utils.findRequiredViewAsType(source, R.id.event_share_time_unit, "field 'eventShareTimeUnit'", TextView.class);
    target.eventShareTimeRemark = Utils.findRequiredViewAsType(source, R.id.event_share_time_remark, "field 'eventShareTimeRemark'", TextView.class);
    target.eventShareRoot = Utils.findRequiredViewAsType(source, R.id.event_share_root, "field 'eventShareRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityDetailShare = null;
    target.activityDetailName = null;
    target.activityDetailTypeValue = null;
    target.activityDetailTime = null;
    target.activityDetailTimeUnit = null;
    target.activityDetailTimeRemark = null;
    target.activityDetailType = null;
    target.activityDetailEventclassifyImage = null;
    target.activityDetailEventclassifyValue = null;
    target.activityDetailRemark = null;
    target.eventShareBg = null;
    target.eventShareName = null;
    target.eventShareTypeValue = null;
    target.eventShareTime = null;
    target.eventShareTimeUnit = null;
    target.eventShareTimeRemark = null;
    target.eventShareRoot = null;

    // The anonymous listener holds the final target parameter, so detaching it drops that last
    // reference to the activity.
    activityDetailShareView.setOnClickListener(null);
    activityDetailShareView = null;
  }
}
