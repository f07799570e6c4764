/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks on the
 * clear icon, the code button and the submit button to onViewClicked. The constructor looks up
 * every view once and keeps the three clickable views in its own fields so that unbind can later
 * detach their listeners. unbind then nulls all of the activity's view fields and can run only
 * once per binding.
 */
package com.valnorix.giftbook.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Keeps the clear icon so unbind can remove its listener; the next two fields do the same for
   * the code button and the submit button.
   */
  private View view2131230819;

  private View view2131230814;

  private View view2131230821;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the source, and the description string
    // names the field in that error, so a layout lacking any of these ids fails here rather than
    // later on a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityRegisterPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_phone, "field 'activityRegisterPhone'", EditText.class);
    // Clickable views are found untyped first, so the same View can be cast into its field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.activity_register_phone_clear, "field 'activityRegisterPhoneClear' and method 'onViewClicked'");
    target.activityRegisterPhoneClear = Utils.castView(view, R.id.activity_register_phone_clear, "field 'activityRegisterPhoneClear'", ImageView.class);
    view2131230819 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRegisterPhoneLine = Utils.findRequiredView(source, R.id.activity_register_phone_line, "field 'activityRegisterPhoneLine'");
    target.activityRegisterCode = Utils.findRequiredViewAsType(source, R.id.activity_register_code, "field 'activityRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_code_get, "field 'activityRegisterCodeGet' and method 'onViewClicked'");
    target.activityRegisterCodeGet = Utils.castView(view, R.id.activity_register_code_get, "field 'activityRegisterCodeGet'", TextView.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRegisterCodeLine = Utils.findRequiredView(source, R.id.activity_register_code_line, "field 'activityRegisterCodeLine'");
    target.activityRegisterPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_password, "field 'activityRegisterPassword'", EditText.class);
    target.activityRegisterPasswordLine = Utils.findRequiredView(source, R.id.activity_register_password_line, "field 'activityRegisterPasswordLine'");
    view = Utils.findRequiredView(source, R.id.activity_register_submit, "field 'activityRegisterSubmit' and method 'onViewClicked'");
    target.activityRegisterSubmit = Utils.castView(view, R.id.activity_register_submit, "field 'activityRegisterSubmit'", TextView.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRegisterSubmitDis = Utils.findRequiredViewAsType(source, R.id.activity_register_submit_dis, "field 'activityRegisterSubmitDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityRegisterPhone = null;
    target.activityRegisterPhoneClear = null;
    target.activityRegisterPhoneLine = null;
    target.activityRegisterCode = null;
    target.activityRegisterCodeGet = null;
    target.activityRegisterCodeLine = null;
    target.activityRegisterPassword = null;
    target.activityRegisterPasswordLine = null;
    target.activityRegisterSubmit = null;
    target.activityRegisterSubmitDis = null;

    // The stored views also lose their listeners, since the views may outlive the binding and
    // would otherwise keep a path back into the activity.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
