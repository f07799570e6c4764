/*
 * Collects a six-digit verification code from an on-screen keypad after asking the server to send
 * one. On start it reads the phone number from the intent and calls the presenter's GetCode. Each
 * digit key appends to code, and showCode copies the digits into six boxes. When the sixth digit
 * arrives, showCode calls Login with the phone and code. On success the view shows a toast for the
 * sent code, or opens the main screen after login.
 */
package com.valnorix.yeyuhaiba.activity.entry.inputcode;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.util.ToastUtil;

public class InputCodeActivity extends BaseActivity<InputCodeContract.View, InputCodePresenter> implements InputCodeContract.View {


    //验证码输入框
    @BindView(R.id.inputcode_one)
    EditText inputcodeOne;
    @BindView(R.id.inputcode_two)
    EditText inputcodeTwo;
    @BindView(R.id.inputcode_three)
    EditText inputcodeThree;
    @BindView(R.id.inputcode_four)
    EditText inputcodeFour;
    @BindView(R.id.inputcode_five)
    EditText inputcodeFive;
    @BindView(R.id.inputcode_six)
    EditText inputcodeSix;


    /**
     * Phone number taken from the intent extra "phone" in onViewInit and used for both requests.
     */
    private String phone;
    /**
     * Digits typed so far, which the key handler keeps between 0 and 6 characters.
     */
    private String code = "";


    @Override
    protected int bindLayout() {
        return R.layout.activity_inputcode;
    }

    @Override
    protected InputCodePresenter bindPresenter() {
        return new InputCodePresenter(this);
    }

    @Override
    protected void onViewInit() {
        phone = getIntent().getStringExtra("phone");
        // The code is requested as soon as the view is set up, before any key is pressed.
        getPresenter().GetCode(phone);
    }


    /**
     * Only views whose ids appear in this list reach the handler, so a new key needs its id added
     * here as well as a case below.
     */
    @OnClick({2131755210, 2131755212, 2131755214, 2131755216, 2131755218, 2131755220, 2131755222, 2131755223,
            2131755224, 2131755225, 2131755226, 2131755227, 2131755228, 2131755229, 2131755230, 2131755231, 2131755232,
            2131755233, 2131755234})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_soft_keyboard_one:
                // Digit keys are ignored once six digits are held, so code never grows past the
                // six boxes.
                if (code.length() < 6) {
                    code += "1";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_two:
                if (code.length() < 6) {
                    code += "2";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_three:
                if (code.length() < 6) {
                    code += "3";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_four:
                if (code.length() < 6) {
                    code += "4";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_five:
                if (code.length() < 6) {
                    code += "5";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_six:
                if (code.length() < 6) {
                    code += "6";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_seven:
                if (code.length() < 6) {
                    code += "7";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_eight:
                if (code.length() < 6) {
                    code += "8";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_nine:
                if (code.length() < 6) {
                    code += "9";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_clear:
                // Clearing still calls showCode so that all six boxes are emptied.
                code = "";
                showCode();
                break;
            case R.id.login_soft_keyboard_zero:
                if (code.length() < 6) {
                    code += "0";
                    showCode();
                }
                break;
            case R.id.login_soft_keyboard_delete:
                // This guard keeps substring from getting a negative end index when code is empty.
                if (code.length() > 0) {
                    code = code.substring(0, code.length() - 1);
                    showCode();
                }
                break;
            default:
                break;
        }
    }

    private void showCode() {
        // Every box is blanked first so a box emptied by delete or clear doesn't keep its old
        // digit; for example, going from "123" to "12" leaves the third box empty.
        inputcodeOne.setText("");
        inputcodeTwo.setText("");
        inputcodeThree.setText("");
        inputcodeFour.setText("");
        inputcodeFive.setText("");
        inputcodeSix.setText("");
        if (code.length() >= 1) {
            inputcodeOne.setText(code.substring(0, 1));
        }
        if (code.length() >= 2) {
            inputcodeTwo.setText(code.substring(1, 2));
        }
        if (code.length() >= 3) {
            inputcodeThree.setText(code.substring(2, 3));
        }
        if (code.length() >= 4) {
            inputcodeFour.setText(code.substring(3, 4));
        }
        if (code.length() >= 5) {
            inputcodeFive.setText(code.substring(4, 5));
        }
        // Login fires each time a sixth digit is entered, so deleting and retyping the last digit
        // sends another login with the new code.
        if (code.length() >= 6) {
            inputcodeSix.setText(code.substring(5, 6));
            getPresenter().Login(phone, code);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void GetCodeRetuen(String data) {
        ToastUtil.getInstance().show("验证码发送成功", ToastUtil.OK);
    }

    @Override
    public void LoginReturn(String data) {
        StartIntentActivity.StartMainActivity();
    }
}
