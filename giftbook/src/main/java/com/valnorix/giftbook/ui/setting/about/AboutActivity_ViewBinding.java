/*
 * Binds AboutActivity's five view fields and its two click targets under a root view, and forwards
 * debounced clicks to onViewClicked. unbind may run only once; it nulls the fields and removes
 * both listeners.
 */
package com.valnorix.giftbook.ui.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewActivityAboutStore;

  private View viewActivityAboutCompanymailLayout;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the decor view, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the ID is missing or the view is of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityAboutCompanymail = Utils.findRequiredViewAsType(source, R.id.activity_about_companymail, "field 'activityAboutCompanymail'", TextView.class);
    target.activityAboutCompanyname = Utils.findRequiredViewAsType(source, R.id.activity_about_companyname, "field 'activityAboutCompanyname'", TextView.class);
    target.activityAboutCompanywebsite = Utils.findRequiredViewAsType(source, R.id.activity_about_companywebsite, "field 'activityAboutCompanywebsite'", TextView.class);
    target.activityAboutWeixincode = Utils.findRequiredViewAsType(source, R.id.activity_about_weixincode, "field 'activityAboutWeixincode'", ImageView.class);
    // The store and mail rows have no fields. Their views are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.activity_about_store, "method 'onViewClicked'");
    viewActivityAboutStore = view;
    // Debouncing drops clicks that follow an accepted one too closely, so one tap opens only one
    // market page or chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_about_companymail_layout, "method 'onViewClicked'");
    viewActivityAboutCompanymailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityAboutCompanymail = null;
    target.activityAboutCompanyname = null;
    target.activityAboutCompanywebsite = null;
    target.activityAboutWeixincode = null;

    // Removing the listeners matters because each one holds the activity through the captured
    // target.
    viewActivityAboutStore.setOnClickListener(null);
    viewActivityAboutStore = null;
    viewActivityAboutCompanymailLayout.setOnClickListener(null);
    viewActivityAboutCompanymailLayout = null;
  }
}
