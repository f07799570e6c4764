/*
 * Tests MainActivity's start state, its user-agreement dialog and bottom-bar tab switching. Before
 * each test both goods API addresses are pointed at loopback port 1 so no goods request reaches a
 * server. start() builds and idles the activity, agreement() finds the DialogTipTorF among its
 * fragments, and shownTab() returns the single tab fragment that is not hidden.
 */
package com.valnorix.giftbook.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.dao.ConfigDao;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.ui.main.event.EventFragment;
import com.valnorix.giftbook.ui.main.goods.GoodsFragment;
import com.valnorix.giftbook.ui.main.more.MoreFragment;
import com.valnorix.giftbook.ui.main.singin.SigninFragment;
import com.valnorix.giftbook.ui.util.MerchantsInActivity;
import com.valnorix.giftbook.utils.D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noGoodsServer() {
        // These fields are static, so they are set again before each test; later requests for
        // goods go to loopback port 1 instead of a network server.
        D.GOODS_API = D.GOODS_SEARCH_API = "http://127.0.0.1:1";
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static DialogTipTorF agreement(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogTipTorF) {
                return (DialogTipTorF) fragment;
            }
        }
        return null;
    }

    private static Class<?> shownTab(MainActivity activity) {
        // assertNull(shown) fails as soon as a second visible tab is found, so a returned class
        // means exactly one tab shows; null means none does.
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof SigninFragment || fragment instanceof EventFragment
                    || fragment instanceof GoodsFragment || fragment instanceof MoreFragment;
            if (tab && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void startShowsBottomBarWithEventTabSelected() {
        MainActivity activity = start();
        int[] labels = {R.id.bottom_bar_faquan_labal, R.id.bottom_bar_home_labal, R.id.bottom_bar_goods_labal, R.id.bottom_bar_myself_labal};
        String[] texts = {"节日", "纪念日", "商品推荐", "更多"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = activity.findViewById(labels[i]);
            assertEquals(texts[i], label.getText().toString());
            // Only label 1, the 纪念日 label, must use c_ff33ff, the others c_666666, matching
            // EventFragment as the tab shown at start.
            assertEquals(activity.getResources().getColor(i == 1 ? R.color.c_ff33ff : R.color.c_666666), label.getCurrentTextColor());
        }
        assertEquals(EventFragment.class, shownTab(activity));
    }

    @Test
    public void agreementIsAskedUntilAccepted() {
        MainActivity activity = start();
        DialogTipTorF dialog = agreement(activity);
        assertNotNull(dialog);
        // The left button opens the agreement page in MerchantsInActivity with an asset url and
        // must not record acceptance.
        dialog.getDialog().findViewById(R.id.dialog_tiptorf_left).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantsInActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/register.html", page.getStringExtra("url"));
        assertTrue(new ConfigDao().findConfig("agreement").isEmpty());

        // The right button stores the agreement config as the string "true" and dismisses the
        // dialog; a new start then shows no dialog.
        dialog.getDialog().findViewById(R.id.dialog_tiptorf_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", new ConfigDao().findConfig("agreement").get(0).getNum());
        assertFalse(dialog.isAdded());
        assertNull(agreement(start()));
    }

    @Test
    public void eachTabOpensWhenTapped() {
        MainActivity activity = start();
        // The order ends on the home tab, so every tap changes the shown tab, including the first
        // away from the starting EventFragment.
        int[] tabs = {R.id.bottom_bar_faquan, R.id.bottom_bar_goods, R.id.bottom_bar_myself, R.id.bottom_bar_home};
        Class<?>[] fragments = {SigninFragment.class, GoodsFragment.class, MoreFragment.class, EventFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shownTab(activity));
        }
    }
}
