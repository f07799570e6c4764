/*
 * Drives phone login from end to end under Robolectric: the start screen, then phone entry, then
 * SMS code entry, then the home screen. Each test gets its own server from AppHost in setUp, and
 * tearDown stops that server once the main looper has been drained.
 */
package com.valnorix.yeyuhaiba;

import android.os.Looper;
import android.widget.TextView;

import com.valnorix.yeyuhaiba.activity.entry.inputcode.InputCodeActivity;
import com.valnorix.yeyuhaiba.activity.entry.login.LoginActivity;
import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.message.MessageFragment;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        // Drains queued main-thread work while the server is still running, before stopping it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void phoneAndSmsCodeLogInToHome() throws Exception {
        StartActivity start = AppHost.startApp();
        AppHost.idleUntil(() -> start.findViewById(R.id.start_banner_layout).isShown(), 5000);
        AppHost.tap(start.findViewById(R.id.start_banner_pass));
        AppHost.tap(start.findViewById(R.id.start_login_phone));
        LoginActivity login = (LoginActivity) AppHost.next(0);
        // Six digits is too short for a phone number, so asking for a code only shows the
        // 请输入正确的手机号码 toast.
        AppHost.type(login, "123456");
        AppHost.tap(login.findViewById(R.id.login_getcode));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AppHost.tap(login.findViewById(R.id.login_soft_keyboard_clear));
        // The field keeps at most 11 digits, so typing this 12-digit string leaves 19912345678, as
        // the next assertion checks.
        AppHost.type(login, "199123456783");
        assertEquals("19912345678", ((TextView) login.findViewById(R.id.login_phone)).getText().toString());
        AppHost.tap(login.findViewById(R.id.login_getcode));

        InputCodeActivity input = (InputCodeActivity) AppHost.next(0);
        AppHost.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        String code = server.code("19912345678");
        // Types a code that cannot be the real one: if the server issued 000000 this sends 111111,
        // and otherwise it sends 000000, so the 验证码错误 toast is reached either way.
        AppHost.type(input, code.equals("000000") ? "111111" : "000000");
        AppHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppHost.tap(input.findViewById(R.id.login_soft_keyboard_clear));
        AppHost.type(input, code);

        MainActivity main = (MainActivity) AppHost.next(5000);
        // After login, the chat account is the app user id with the yy_ prefix, and the stored
        // auth token is 32 characters long.
        assertEquals("yy_" + Preferences.getUserId(), com.valnorix.yeyuhaiba.wangyi.preference.Preferences.getUserAccount());
        assertEquals(32, Preferences.getAuthToken().length());
        assertEquals("消息", ((TextView) main.findViewById(R.id.bottom_bar_message_label)).getText().toString());
        // a new account has no conversations
        AppHost.tap(main.findViewById(R.id.bottom_bar_message));
        assertEquals(0, MessageTest.fragment(main, MessageFragment.class).baseQuickAdapter.getData().size());
    }
}
