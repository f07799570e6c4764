/*
 * Connects EventRemarkActivity's two view fields to views found by id under the activity's decor
 * view, and clears them on unbind. Both lookups are required, so a missing id or a view of the
 * wrong type throws.
 */
package com.valnorix.giftbook.ui.add.remark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class EventRemarkActivity_ViewBinding implements Unbinder {
  private EventRemarkActivity target;

  @UiThread
  public EventRemarkActivity_ViewBinding(EventRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventRemarkActivity_ViewBinding(EventRemarkActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityEventRemark = Utils.findRequiredViewAsType(source, R.id.activity_event_remark, "field 'activityEventRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRemarkActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityEventRemark = null;
  }
}
