/*
 * Tests RegisterActivity, opened before each test through the actionbar text of a LoginActivity so
 * it receives the intent login starts. Helpers type into fields and click with a looper drain;
 * askCode enters a phone number and requests a code, which LoginTest.smsCode then reads from the
 * log. Tests cover a successful sign-up, a refused wrong code, the order of the empty-field
 * checks, and the code button's states while a code is pending.
 */
package com.valnorix.giftbook.ui.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.login.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity activity;

    @Before
    public void openFromLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.actionbar_right_text).performClick();
        // Built from the intent login actually started, so any extras login puts on it reach the
        // activity.
        activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after each click lets requests and their toasts finish before the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void askCode() {
        type(R.id.activity_register_phone, "13800000001");
        click(R.id.activity_register_code_get);
    }

    @Test
    public void signUpWithTheSmsCode() {
        askCode();
        type(R.id.activity_register_code, LoginTest.smsCode());
        type(R.id.activity_register_password, "secret1");
        click(R.id.activity_register_submit);
        assertEquals("提交成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() {
        askCode();
        String code = LoginTest.smsCode();
        // Whichever of the two fixed codes differs from the real one is typed, so the submitted
        // code is wrong even if the real code is 000000.
        type(R.id.activity_register_code, code.equals("000000") ? "111111" : "000000");
        type(R.id.activity_register_password, "secret1");
        click(R.id.activity_register_submit);
        assertEquals("注册失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_register_submit_dis).getVisibility());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Checks run in order phone, code, password: with only a phone typed the code is reported
        // missing, and with a code too, the password.
        click(R.id.activity_register_code_get);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        click(R.id.activity_register_submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.activity_register_phone, "13800000001");
        click(R.id.activity_register_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.activity_register_code, "123456");
        click(R.id.activity_register_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void codeButtonWaitsForTheCode() {
        TextView get = activity.findViewById(R.id.activity_register_code_get);
        assertFalse(activity.findViewById(R.id.activity_register_code).isEnabled());
        type(R.id.activity_register_phone, "13800000001");
        get.performClick();
        // Before the looper runs, the button must be disabled and show the pending text; only
        // after idle() does the text change and the code field become enabled.
        assertFalse(get.isEnabled());
        assertEquals("正在获取验证码", get.getText().toString());
        idle();
        assertEquals("验证码已发送", get.getText().toString());
        assertTrue(activity.findViewById(R.id.activity_register_code).isEnabled());
    }
}
