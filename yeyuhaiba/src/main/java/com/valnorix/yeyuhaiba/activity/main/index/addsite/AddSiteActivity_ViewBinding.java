/*
 * Finds the add-site form's toolbar, nine TextViews, an image RecyclerView and a LinearLayout
 * named avi_layout in a root view and assigns them to AddSiteActivity's fields. Eight of the
 * TextViews, all but addsiteLabel, also get a debounced click listener that passes the clicked
 * view to onViewClicked(View), so one handler serves all of them and must branch on the view's id.
 * The binder keeps its own reference to each clicked view so that unbind can remove those
 * listeners after it nulls the activity's fields.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * Binds AddSiteActivity's views and click handlers by id; unbind releases them.
 */
public class AddSiteActivity_ViewBinding implements Unbinder {
  private AddSiteActivity target;

  /**
   * Mirrors of the eight clickable views, used only by unbind to detach listeners; each is null
   * after unbind.
   */
  private View viewAddsiteType;

  private View viewAddsiteName;

  private View viewAddsiteCity;

  private View viewAddsiteTime;

  private View viewAddsiteLocation;

  private View viewAddsiteCellphonenumber;

  private View viewAddsitePhonenumber;

  private View viewAddsiteSubmit;

  @UiThread
  public AddSiteActivity_ViewBinding(AddSiteActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSiteActivity_ViewBinding(final AddSiteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    // findRequiredView checks only that the id exists, and castView then checks the type; each
    // failure throws IllegalStateException whose message names the field from the description
    // string.
    view = Utils.findRequiredView(source, R.id.addsite_type, "field 'addsiteType' and method 'onViewClicked'");
    target.addsiteType = Utils.castView(view, R.id.addsite_type, "field 'addsiteType'", TextView.class);
    viewAddsiteType = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a posted
    // re-enable. That flag is shared by all such listeners, so a quick second tap on any other
    // form field is also ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addsite_name, "field 'addsiteName' and method 'onViewClicked'");
    target.addsiteName = Utils.castView(view, R.id.addsite_name, "field 'addsiteName'", TextView.class);
    viewAddsiteName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addsite_city, "field 'addsiteCity' and method 'onViewClicked'");
    target.addsiteCity = Utils.castView(view, R.id.addsite_city, "field 'addsiteCity'", TextView.class);
    viewAddsiteCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addsite_time, "field 'addsiteTime' and method 'onViewClicked'");
    target.addsiteTime = Utils.castView(view, R.id.addsite_time, "field 'addsiteTime'", TextView.class);
    viewAddsiteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addsite_location, "field 'addsiteLocation' and method 'onViewClicked'");
    target.addsiteLocation = Utils.castView(view, R.id.addsite_location, "field 'addsiteLocation'", TextView.class);
    viewAddsiteLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addsiteLabel gets no listener, so it has no mirror field, and unbind only nulls it on the
    // activity.
    target.addsiteLabel = Utils.findRequiredViewAsType(source, R.id.addsite_label, "field 'addsiteLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addsite_cellphonenumber, "field 'addsiteCellphonenumber' and method 'onViewClicked'");
    target.addsiteCellphonenumber = Utils.castView(view, R.id.addsite_cellphonenumber, "field 'addsiteCellphonenumber'", TextView.class);
    viewAddsiteCellphonenumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addsite_phonenumber, "field 'addsitePhonenumber' and method 'onViewClicked'");
    target.addsitePhonenumber = Utils.castView(view, R.id.addsite_phonenumber, "field 'addsitePhonenumber'", TextView.class);
    viewAddsitePhonenumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addsiteImages is bound as a plain RecyclerView; this binder sets no adapter or layout
    // manager on it.
    target.addsiteImages = Utils.findRequiredViewAsType(source, R.id.addsite_images, "field 'addsiteImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addsite_submit, "field 'addsiteSubmit' and method 'onViewClicked'");
    target.addsiteSubmit = Utils.castView(view, R.id.addsite_submit, "field 'addsiteSubmit'", TextView.class);
    viewAddsiteSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avi_layout = Utils.findRequiredViewAsType(source, R.id.avi_layout, "field 'avi_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSiteActivity target = this.target;
    // Guarding on target makes unbind single-use: a second call throws IllegalStateException
    // rather than touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twelve activity fields also covers views that have no mirror here, such as
    // toolbar, addsiteLabel, addsiteImages and avi_layout.
    target.toolbar = null;
    target.addsiteType = null;
    target.addsiteName = null;
    target.addsiteCity = null;
    target.addsiteTime = null;
    target.addsiteLocation = null;
    target.addsiteLabel = null;
    target.addsiteCellphonenumber = null;
    target.addsitePhonenumber = null;
    target.addsiteImages = null;
    target.addsiteSubmit = null;
    target.avi_layout = null;

    // Setting each listener to null releases the anonymous listener, and through it the captured
    // target, from views that may outlive the activity.
    viewAddsiteType.setOnClickListener(null);
    viewAddsiteType = null;
    viewAddsiteName.setOnClickListener(null);
    viewAddsiteName = null;
    viewAddsiteCity.setOnClickListener(null);
    viewAddsiteCity = null;
    viewAddsiteTime.setOnClickListener(null);
    viewAddsiteTime = null;
    viewAddsiteLocation.setOnClickListener(null);
    viewAddsiteLocation = null;
    viewAddsiteCellphonenumber.setOnClickListener(null);
    viewAddsiteCellphonenumber = null;
    viewAddsitePhonenumber.setOnClickListener(null);
    viewAddsitePhonenumber = null;
    viewAddsiteSubmit.setOnClickListener(null);
    viewAddsiteSubmit = null;
  }
}
