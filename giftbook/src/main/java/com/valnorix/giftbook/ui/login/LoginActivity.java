/*
 * Collects an account and password, asks LoginPresenter to log in, and on success broadcasts two
 * EventBus events before closing. onViewInit wires the toolbar, where back closes the screen and
 * the right-hand text opens registration. It also sets up underline highlighting on focus and text
 * watchers that drive the clear icon and the submit buttons. Two overlapping submit views act as
 * enabled and disabled states: a failed login swaps in the disabled one, and any later password
 * edit swaps the enabled one back.
 */
package com.valnorix.giftbook.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.event.EventEvent;
import com.valnorix.giftbook.event.EventFestival;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.MyTextUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_login_phone_num)
    EditText activityLoginPhoneNum;
    @BindView(R.id.activity_login_phone_clear)
    ImageView activityLoginPhoneClear;
    @BindView(R.id.activity_login_phone_num_line)
    View activityLoginPhoneNumLine;
    @BindView(R.id.activity_login_phone_password)
    EditText activityLoginPhonePassword;
    @BindView(R.id.activity_login_phone_code_line)
    View activityLoginPhoneCodeLine;
    @BindView(R.id.activity_login_phone_submit)
    TextView activityLoginPhoneSubmit;
    /**
     * Shown in place of activityLoginPhoneSubmit after a failed login; it has no click binding, so
     * tapping it does nothing.
     */
    @BindView(R.id.activity_login_phone_submit_dis)
    TextView activityLoginPhoneSubmitDis;

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onViewInit() {

        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle("登录")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setActionbarRightText("注册/忘记密码")
                .addActionbarRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartActivityManager.StartRegisterActivity(LoginActivity.this);
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);

        // Focus swaps the underline between a highlight drawable and a plain colour, with one
        // listener per field.
        activityLoginPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                activityLoginPhoneNumLine.setBackgroundResource(b ? R.drawable.shape_00b9aa_00daaf : R.color.c_F6F6F6);
            }
        });
        activityLoginPhonePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                activityLoginPhoneCodeLine.setBackgroundResource(b ? R.drawable.shape_00b9aa_00daaf : R.color.c_F6F6F6);
            }
        });
        activityLoginPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon uses INVISIBLE rather than GONE, so its space stays reserved
                // while the field is empty.
                activityLoginPhoneClear.setVisibility(MyTextUtil.isNull(activityLoginPhoneNum) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        activityLoginPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any password edit, even deleting the last character, re-enables submit;
                // emptiness is checked only on click.
                activityLoginPhoneSubmit.setVisibility(View.VISIBLE);
                activityLoginPhoneSubmitDis.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loginReturn() {
        // Posts EventEvent and then EventFestival on the default bus for subscribers elsewhere,
        // then closes; the presenter calls this only while the view is still attached.
        EventBus.getDefault().post(new EventEvent());
        EventBus.getDefault().post(new EventFestival());
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the active submit and shows the disabled one until the password text next changes,
        // then toasts the exception message.
        activityLoginPhoneSubmit.setVisibility(View.GONE);
        activityLoginPhoneSubmitDis.setVisibility(View.VISIBLE);
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }


    @OnClick({R.id.activity_login_phone_clear, R.id.activity_login_phone_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_phone_clear:
                // Clear empties only the account field, and the resulting text change hides the
                // clear icon; the password is left as is.
                activityLoginPhoneNum.setText("");
                break;
            case R.id.activity_login_phone_submit:
                // The account is checked before the password, so with both empty only the account
                // prompt is shown; the raw, untrimmed text goes to the presenter.
                if (MyTextUtil.isNull(activityLoginPhoneNum)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (MyTextUtil.isNull(activityLoginPhonePassword)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    getPresenter().login(activityLoginPhoneNum.getText().toString(),
                            activityLoginPhonePassword.getText().toString());
                }

                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }
}
