/*
 * Checks that EventClassifyActivity, when handed an error while its list refresh spinner runs,
 * stops the spinner and shows the exception's message as a toast.
 */
package com.valnorix.giftbook.ui.add.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.exception.BmobException;

@RunWith(RobolectricTestRunner.class)
public class EventClassifyTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedRefreshStopsTheSpinnerAndSaysWhy() {
        EventClassifyActivity classify = Robolectric.buildActivity(EventClassifyActivity.class).setup().get();
        // Work posted during creation is run before the spinner is forced on, so only onError can
        // be what stops it.
        idle();
        classify.listRefresh.setRefreshing(true);
        // onError is called directly; the toast must equal the exception's message exactly.
        classify.onError(new BmobException(9016, "The network is not available,please check your network!"));
        assertFalse(classify.listRefresh.isRefreshing());
        assertEquals("The network is not available,please check your network!", ShadowToast.getTextOfLatestToast());
    }
}
