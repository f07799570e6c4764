/*
 * Lets the user enter a phone number on an on-screen keypad and then moves on to the code screen.
 * Each key edits the phone field, mirrors it into the loginPhone box and places the cursor at the
 * end. The get-code key checks the box's text with TextUtil.isTelPhoneNumber. If the check passes
 * it opens the code input screen with that number; otherwise it shows an error toast. A separate
 * key opens the user agreement page.
 */
package com.valnorix.yeyuhaiba.activity.entry.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;

public class LoginActivity extends BaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_phone)
    EditText loginPhone;


    /**
     * Digits entered so far; the field starts empty and the keypad caps it at 11 characters.
     */
    private String phone = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewInit() {

    }

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * The handler runs only for views whose ids appear in this list, so a new key needs its id
     * listed here as well as a case in the switch.
     */
    @OnClick({2131755210, 2131755246, 2131755247, 2131755248, 2131755223, 2131755224, 2131755225, 2131755226,
            2131755227, 2131755228, 2131755229, 2131755230, 2131755231, 2131755232, 2131755233, 2131755234})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_soft_keyboard_one:
                // Once 11 digits are held, further digit taps are ignored; for example, at
                // "12345678901" pressing 5 changes nothing.
                if (phone.length() < 11) {
                    phone += "1";
                    loginPhone.setText(phone);
                    // Setting the selection to the text's length keeps the cursor after the last
                    // digit.
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_two:
                if (phone.length() < 11) {
                    phone += "2";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_three:
                if (phone.length() < 11) {
                    phone += "3";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_four:
                if (phone.length() < 11) {
                    phone += "4";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_five:
                if (phone.length() < 11) {
                    phone += "5";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_six:
                if (phone.length() < 11) {
                    phone += "6";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_seven:
                if (phone.length() < 11) {
                    phone += "7";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_eight:
                if (phone.length() < 11) {
                    phone += "8";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_nine:
                if (phone.length() < 11) {
                    phone += "9";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_clear:
                // Clear resets both the stored digits and the box, so the next key starts a new
                // number.
                phone = "";
                loginPhone.setText(phone);
                break;
            case R.id.login_soft_keyboard_zero:
                if (phone.length() < 11) {
                    phone += "0";
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_soft_keyboard_delete:
                // Delete does nothing on an empty number, which keeps substring from getting a
                // negative end index.
                if (phone.length() > 0) {
                    phone = phone.substring(0, phone.length() - 1);
                    loginPhone.setText(phone);
                    loginPhone.setSelection(phone.length());
                }
                break;
            case R.id.login_user_agreement:
                // Passes the agreement title and Config.REGISTER to the page launcher and leaves
                // the phone field untouched.
                StartIntentActivity.StartMerchantsInActivity("夜鱼嗨吧用户协议", Config.REGISTER);
                break;
            case R.id.login_getcode:
                // The check reads the EditText rather than phone; the keypad cases write phone
                // into the box after each change, so the two normally hold the same digits.
                if (TextUtil.isTelPhoneNumber(loginPhone)) {
                    // This activity sends no request itself; it only passes the checked number on.
                    StartIntentActivity.StartInputCodeActivity(loginPhone.getText().toString());
                } else {
                    ToastUtil.getInstance().show("请输入正确的手机号码", ToastUtil.ERR);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(Throwable e) {

    }
}
