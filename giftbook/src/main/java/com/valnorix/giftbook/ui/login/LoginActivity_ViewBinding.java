/*
 * Connects LoginActivity's eight view fields to its layout and routes taps on the clear icon and
 * the submit text to onViewClicked; unbind reverses both.
 */
package com.valnorix.giftbook.ui.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These hold the two clickable views, so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View view2131230806;
    private View view2131230811;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without a source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is found untyped, cast to the field
        // type, stored, and given its listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.activityLoginPhoneNum = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_num, "field 'activityLoginPhoneNum'", EditText.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.activity_login_phone_clear, "field 'activityLoginPhoneClear' and method 'onViewClicked'");
        target.activityLoginPhoneClear = Utils.castView(view, R.id.activity_login_phone_clear, "field 'activityLoginPhoneClear'", ImageView.class);
        view2131230806 = view;
        // The debouncing listener drops rapid repeat clicks, then passes on the clicked view,
        // whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two underline views are bound as plain View with no cast; the activity only sets
        // their background.
        target.activityLoginPhoneNumLine = Utils.findRequiredView(source, R.id.activity_login_phone_num_line, "field 'activityLoginPhoneNumLine'");
        target.activityLoginPhonePassword = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_password, "field 'activityLoginPhonePassword'", EditText.class);
        target.activityLoginPhoneCodeLine = Utils.findRequiredView(source, R.id.activity_login_phone_code_line, "field 'activityLoginPhoneCodeLine'");
        view = Utils.findRequiredView(source, R.id.activity_login_phone_submit, "field 'activityLoginPhoneSubmit' and method 'onViewClicked'");
        target.activityLoginPhoneSubmit = Utils.castView(view, R.id.activity_login_phone_submit, "field 'activityLoginPhoneSubmit'", TextView.class);
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.activityLoginPhoneSubmitDis = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_submit_dis, "field 'activityLoginPhoneSubmitDis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.activityLoginPhoneNum = null;
        target.activityLoginPhoneClear = null;
        target.activityLoginPhoneNumLine = null;
        target.activityLoginPhonePassword = null;
        target.activityLoginPhoneCodeLine = null;
        target.activityLoginPhoneSubmit = null;
        target.activityLoginPhoneSubmitDis = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, held
        // through the final target parameter.
        view2131230806.setOnClickListener(null);
        view2131230806 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
    }
}
