/*
 * ButterKnife binding for LightActionBar: the constructor fills fifteen view fields by id from a
 * source view, and unbind sets them back to null. Ids ending in 0 go to the left-hand fields and
 * those ending in 1 or 2 to the right-hand ones, with the fl_icon ids holding the frames, the icon
 * ids the images and the tv_dot ids the dot text views.
 */
package com.valnorix.yeyuhaiba.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

public class LightActionBar_ViewBinding implements Unbinder {
  private LightActionBar target;

  @UiThread
  public LightActionBar_ViewBinding(LightActionBar target) {
    // Without a separate source the target itself is searched, so the ids must be among its
    // descendants.
    this(target, target);
  }

  @UiThread
  public LightActionBar_ViewBinding(LightActionBar target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws at construction with
    // the field name in the message, so the layout must contain all fifteen.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.icon_0, "field 'mLeftIcon'", ImageView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.text_0, "field 'mLeftText'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'mRightIcon'", ImageView.class);
    // This one is cast to RoundImageView, so the icon_right_head view must be that class or a
    // subclass.
    target.mRightIconHead = Utils.findRequiredViewAsType(source, R.id.icon_right_head, "field 'mRightIconHead'", RoundImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mRightText'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDivider'", TextView.class);
    target.mLeftDot = Utils.findRequiredViewAsType(source, R.id.tv_dot_0, "field 'mLeftDot'", TextView.class);
    target.mRightDot = Utils.findRequiredViewAsType(source, R.id.tv_dot_1, "field 'mRightDot'", TextView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon_0, "field 'mLeftLayout'", FrameLayout.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon_1, "field 'mRightLayout'", FrameLayout.class);
    target.mRightDot2 = Utils.findRequiredViewAsType(source, R.id.tv_dot_2, "field 'mRightDot2'", TextView.class);
    target.mRightIcon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'mRightIcon2'", ImageView.class);
    target.mRightLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_icon_2, "field 'mRightLayout2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightActionBar target = this.target;
    // A second unbind hits this check because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLeftIcon = null;
    target.mLeftText = null;
    target.mRightIcon = null;
    target.mRightIconHead = null;
    target.mRightText = null;
    target.mRoot = null;
    target.mDivider = null;
    target.mLeftDot = null;
    target.mRightDot = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
    target.mRightDot2 = null;
    target.mRightIcon2 = null;
    target.mRightLayout2 = null;
  }
}
