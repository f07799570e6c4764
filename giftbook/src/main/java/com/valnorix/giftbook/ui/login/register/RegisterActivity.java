/*
 * Drives the phone registration screen: it checks the phone, SMS code and password fields,
 * forwards requests to RegisterPresenter, and updates the widgets when the presenter reports back
 * through getCodeReturn, registerReturn or onError. onViewInit wires the toolbar, the
 * focus-dependent underline colours and two text watchers, while onViewClicked is attached through
 * the view binding. Requests finish asynchronously, so a button state set before a call, such as
 * the disabled code button or the swapped submit views, is undone only by the matching callback or
 * by later typing.
 */
package com.valnorix.giftbook.ui.login.register;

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
import com.valnorix.giftbook.utils.MyTextUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;

/**
 * Acts as its own RegisterContract.View, so the presenter created in bindPresenter calls back into
 * this instance.
 */
public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_register_phone)
    EditText activityRegisterPhone;
    @BindView(R.id.activity_register_phone_clear)
    ImageView activityRegisterPhoneClear;
    @BindView(R.id.activity_register_phone_line)
    View activityRegisterPhoneLine;
    @BindView(R.id.activity_register_code)
    EditText activityRegisterCode;
    @BindView(R.id.activity_register_code_get)
    TextView activityRegisterCodeGet;
    @BindView(R.id.activity_register_code_line)
    View activityRegisterCodeLine;
    @BindView(R.id.activity_register_password)
    EditText activityRegisterPassword;
    @BindView(R.id.activity_register_password_line)
    View activityRegisterPasswordLine;
    @BindView(R.id.activity_register_submit)
    TextView activityRegisterSubmit;
    @BindView(R.id.activity_register_submit_dis)
    TextView activityRegisterSubmitDis;

    @Override
    protected int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter bindPresenter() {
        // Passes this activity as the lifecycle provider that the presenter's base class takes.
        return new RegisterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        // The back arrow and the right-hand login text both just finish the activity, returning to
        // whichever screen started it.
        mActionBar.reset().setActionbarTitle("注册").setActionbarLeftImage(R.mipmap.nav_icon_back).addActionbarLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setActionbarRightText("登录").addActionbarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setActionBarBackgroud(R.color.transparent);
        // Each of the three fields gives its own underline the gradient drawable while focused and
        // the plain grey colour otherwise; the three listeners differ only in which line they
        // change.
        activityRegisterPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                activityRegisterPhoneLine.setBackgroundResource(hasFocus ? R.drawable.shape_00b9aa_00daaf : R.color.c_F6F6F6);
            }
        });
        activityRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                activityRegisterCodeLine.setBackgroundResource(hasFocus ? R.drawable.shape_00b9aa_00daaf : R.color.c_F6F6F6);
            }
        });
        activityRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                activityRegisterPasswordLine.setBackgroundResource(hasFocus ? R.drawable.shape_00b9aa_00daaf : R.color.c_F6F6F6);
            }
        });
        activityRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has content; INVISIBLE rather
                // than GONE keeps its space, so the row does not shift as text comes and goes.
                activityRegisterPhoneClear.setVisibility(MyTextUtil.isNull(activityRegisterPhone) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        activityRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the password, including a deletion, brings back the active submit
                // button and hides the disabled one that onError shows after a failed
                // registration.
                activityRegisterSubmit.setVisibility(View.VISIBLE);
                activityRegisterSubmitDis.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dispatches on the message string the presenter puts in the Throwable; only codeError and
     * registerError are handled, and any other error is ignored.
     */
    @Override
    public void onError(Throwable e) {
        if ("codeError".equals(e.getMessage())) {
            // Re-enables the code button that onViewClicked disabled before the request, so the
            // user can ask for a code again.
            activityRegisterCodeGet.setEnabled(true);
            activityRegisterCodeGet.setText("重新获取验证码");
        } else if ("registerError".equals(e.getMessage())) {
            // Shows the disabled submit view until the password is edited again, as the password
            // watcher restores the active one.
            activityRegisterSubmit.setVisibility(View.GONE);
            activityRegisterSubmitDis.setVisibility(View.VISIBLE);
            Toast.makeText(this, "注册失败，请重试", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getCodeReturn() {
        activityRegisterCodeGet.setText("验证码已发送");
        activityRegisterCode.setEnabled(true);
        activityRegisterCode.setFocusable(true);
        activityRegisterCode.setFocusableInTouchMode(true);
        activityRegisterCode.requestFocus();
    }

    @Override
    public void registerReturn() {
        // Closes this screen after a toast asking the user to log in.
        Toast.makeText(this, "提交成功，请登录", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Handles the three clickable views, whose clicks reach this method through the debouncing
     * listeners set up in the view binding.
     */
    @OnClick({R.id.activity_register_phone_clear, R.id.activity_register_code_get, R.id.activity_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_phone_clear:
                // Clearing the text also fires the phone watcher, which then hides the clear icon.
                activityRegisterPhone.setText("");
                break;
            case R.id.activity_register_code_get:
                // With an empty phone nothing is sent, and the button stays enabled.
                if (MyTextUtil.isNull(activityRegisterPhone)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling before the presenter call stops repeated taps from sending several
                    // SMS requests while one is pending; getCodeReturn or onError then decides the
                    // next state.
                    activityRegisterCodeGet.setEnabled(false);
                    activityRegisterCodeGet.setText("正在获取验证码");
                    getPresenter().getCode(activityRegisterPhone.getText().toString());
                }
                break;
            case R.id.activity_register_submit:
                // Checks run in screen order (phone, code, password) and stop at the first empty
                // field, so only one toast is shown.
                if (MyTextUtil.isNull(activityRegisterPhone)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (MyTextUtil.isNull(activityRegisterCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (MyTextUtil.isNull(activityRegisterPassword)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The raw text of all three fields is passed as typed; beyond the emptiness
                    // checks above, nothing is checked here.
                    getPresenter().register(activityRegisterPhone.getText().toString(), activityRegisterCode.getText().toString(), activityRegisterPassword.getText().toString());
                }
                break;
        }
    }
}
