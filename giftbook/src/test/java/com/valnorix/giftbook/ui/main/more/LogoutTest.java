/*
 * Signs a user up through LoginTest's static helper and opens the more tab through a LoginTest
 * instance. It then checks that tapping the action-bar right text logs out: the user id label
 * returns to the guest prompt and BmobUser no longer reports a login.
 */
package com.valnorix.giftbook.ui.main.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.ui.login.LoginTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bmob.v3.BmobUser;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Used only for its screen helpers; its close is called after each test.
     */
    private final LoginTest screens = new LoginTest();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void logOutFromTheMoreTab() {
        LoginTest.signUp("13800000001", "secret1");
        MoreFragment more = screens.openMore();
        TextView userId = more.getView().findViewById(R.id.fragment_myself_userid);
        assertEquals(BmobUser.getCurrentUser(User.class).getObjectId(), userId.getText().toString());
        more.getView().findViewById(R.id.actionbar_right_text).performClick();
        // Idles the main looper so any work posted by the click runs before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击头像登录", userId.getText().toString());
        assertFalse(BmobUser.isLogin());
    }
}
