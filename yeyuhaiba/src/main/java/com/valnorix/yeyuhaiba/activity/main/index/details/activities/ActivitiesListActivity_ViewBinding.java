/*
 * Finds ActivitiesListActivity's toolbar, activities ViewPager and IndicatorView in a root view,
 * assigns them to the activity's fields, and nulls those three fields on unbind; no click
 * listeners are attached here.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.IndicatorView;

/**
 * Binds ActivitiesListActivity's views by id; unbind releases them.
 */
public class ActivitiesListActivity_ViewBinding implements Unbinder {
  private ActivitiesListActivity target;

  @UiThread
  public ActivitiesListActivity_ViewBinding(ActivitiesListActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesListActivity_ViewBinding(ActivitiesListActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityActivitiesPager = Utils.findRequiredViewAsType(source, R.id.activity_activities_pager, "field 'activityActivitiesPager'", ViewPager.class);
    target.activityActivitiesIndicator = Utils.findRequiredViewAsType(source, R.id.activity_activities_indicator, "field 'activityActivitiesIndicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesListActivity target = this.target;
    // unbind can run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityActivitiesPager = null;
    target.activityActivitiesIndicator = null;
  }
}
