/*
 * ButterKnife binding for BottomBar: the constructor fills its nine annotated view fields by id
 * from a source view, and unbind clears them again. BottomBar's own ButterKnife.bind call reaches
 * the two-argument constructor with the inflated layout as the source.
 */
package com.valnorix.yeyuhaiba.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

public class BottomBar_ViewBinding implements Unbinder {
  private BottomBar target;

  @UiThread
  public BottomBar_ViewBinding(BottomBar target) {
    // Uses the bar itself as the source, so the ids are searched among the bar's own children.
    this(target, target);
  }

  @UiThread
  public BottomBar_ViewBinding(BottomBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type, naming the field
    // in the message, so a layout lacking any of the nine views fails at construction.
    target.bottomBarHomeLabel = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_label, "field 'bottomBarHomeLabel'", TextView.class);
    target.bottomBarHomeImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_image, "field 'bottomBarHomeImage'", ImageView.class);
    target.bottomBarHome = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home, "field 'bottomBarHome'", LinearLayout.class);
    target.bottomBarMessageLabel = Utils.findRequiredViewAsType(source, R.id.bottom_bar_message_label, "field 'bottomBarMessageLabel'", TextView.class);
    target.bottomBarMessageImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_message_image, "field 'bottomBarMessageImage'", ImageView.class);
    target.bottomBarMessage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_message, "field 'bottomBarMessage'", LinearLayout.class);
    target.bottomBarMyselfLabel = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself_label, "field 'bottomBarMyselfLabel'", TextView.class);
    target.bottomBarMyselfImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself_image, "field 'bottomBarMyselfImage'", ImageView.class);
    target.bottomBarMyself = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself, "field 'bottomBarMyself'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBar target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the bar no longer holds references to any of its bound views.
    target.bottomBarHomeLabel = null;
    target.bottomBarHomeImage = null;
    target.bottomBarHome = null;
    target.bottomBarMessageLabel = null;
    target.bottomBarMessageImage = null;
    target.bottomBarMessage = null;
    target.bottomBarMyselfLabel = null;
    target.bottomBarMyselfImage = null;
    target.bottomBarMyself = null;
  }
}
