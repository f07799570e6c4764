/*
 * Tests phone-and-password login and offers helpers other tests reuse. smsCode reads the last code
 * from the BmobSMS log tag; signUp requests a code and passes it to signOrLogin so the account
 * exists and stays logged in; openMore starts MainActivity and returns its 更多 tab fragment. Tests
 * sign up, log out, then log in through the avatar on the 更多 tab, with a wrong password, or with
 * empty fields, checking toasts, the submit views and the login state.
 */
package com.valnorix.giftbook.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.main.more.MoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so close() can take MainActivity through pause, stop and destroy; it stays null in
     * tests that never open it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // Pending callbacks run before teardown, while the activities are still alive.
        idle();
        if (main != null) main.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last SMS code, as a person reads it from the log. */
    public static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BmobSMS");
        // The code is taken as the last six characters of the newest entry for the tag; with no
        // entries, get(-1) throws.
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    /** A signed-up user of the Bmob stand-in, still logged in. */
    public static void signUp(String phone, String password) {
        // The listeners ignore their results; each idle() lets the call complete before the log or
        // the session is read.
        BmobSMS.requestSMSCode(phone, "验证码", new QueryListener<Integer>() {
            @Override
            public void done(Integer smsId, BmobException e) {
            }
        });
        idle();
        User user = new User();
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        // The account is left logged in afterwards, which is why tests that need a fresh login
        // call BmobUser.logOut() next.
        user.signOrLogin(smsCode(), new SaveListener<User>() {
            @Override
            public void done(User u, BmobException e) {
            }
        });
        idle();
    }

    /** MainActivity on its 更多 tab. */
    public MoreFragment openMore() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling after the tap lets the fragment transaction commit before the fragment list is
        // searched.
        main.get().findViewById(R.id.bottom_bar_myself).performClick();
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return (MoreFragment) f;
        }
        // Reached only when no MoreFragment was added by the tap.
        throw new AssertionError("no 更多 tab");
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_phone_password)).setText(password);
        login.findViewById(R.id.activity_login_phone_submit).performClick();
        idle();
        return login;
    }

    @Test
    public void logInFromTheMoreTab() {
        // Signing up and logging out gives an account that exists while the 更多 tab starts in its
        // logged-out state, shown by its prompt text.
        signUp("13800000001", "secret1");
        BmobUser.logOut();
        MoreFragment more = openMore();
        TextView userId = more.getView().findViewById(R.id.fragment_myself_userid);
        assertEquals("点击头像登录", userId.getText().toString());
        more.getView().findViewById(R.id.fragment_myself_useravatar).performClick();
        // The avatar tap only records an intent; the test builds LoginActivity from it itself.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_phone_password)).setText("secret1");
        login.findViewById(R.id.activity_login_phone_submit).performClick();
        idle();
        assertTrue(login.isFinishing());
        // The 更多 tab's user id and logout text are checked only after MainActivity is paused and
        // resumed, so they rely on that refresh.
        main.pause().resume();
        User user = BmobUser.getCurrentUser(User.class);
        assertEquals(user.getObjectId(), userId.getText().toString());
        assertEquals("退出登录", ((TextView) more.getView().findViewById(R.id.actionbar_right_text)).getText().toString());
        // the 节日 tab reloaded for this user and gave the account its default festivals
        assertEquals(3, user.getFestival().size());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        signUp("13800000001", "secret1");
        BmobUser.logOut();
        LoginActivity login = login("13800000001", "secret2");
        assertEquals("username or password incorrect.", ShadowToast.getTextOfLatestToast());
        // After a failed login the submit view with the _dis id must be visible, the screen must
        // stay open, and nobody may be logged in.
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_phone_submit_dis).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // login() opens a new LoginActivity on each call, so the second check does not depend on
        // the first screen's state.
        login("", "secret1");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
