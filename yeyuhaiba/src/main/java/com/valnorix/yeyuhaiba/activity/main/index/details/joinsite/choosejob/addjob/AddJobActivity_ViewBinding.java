/*
 * Finds AddJobActivity's toolbar, name EditText and submit TextView in a root view and assigns
 * them to the activity. A debounced click on the submit view is wired to the activity's
 * no-argument onViewClicked. unbind clears those fields and the submit listener, and may run only
 * once.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.addjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * Binds AddJobActivity's views and click handlers by id; unbind releases them.
 */
public class AddJobActivity_ViewBinding implements Unbinder {
  private AddJobActivity target;

  /**
   * Kept separately so that unbind can still reach the submit view and detach its listener after
   * addroomSubmit on the activity is nulled.
   */
  private View viewAddroomSubmit;

  @UiThread
  public AddJobActivity_ViewBinding(AddJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJobActivity_ViewBinding(final AddJobActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.addroomName = Utils.findRequiredViewAsType(source, R.id.addroom_name, "field 'addroomName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addroom_submit, "field 'addroomSubmit' and method 'onViewClicked'");
    target.addroomSubmit = Utils.castView(view, R.id.addroom_submit, "field 'addroomSubmit'", TextView.class);
    viewAddroomSubmit = view;
    // The debounced listener ignores the clicked view and calls onViewClicked(); repeated rapid
    // taps are dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJobActivity target = this.target;
    // A second unbind throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addroomName = null;
    target.addroomSubmit = null;

    viewAddroomSubmit.setOnClickListener(null);
    viewAddroomSubmit = null;
  }
}
