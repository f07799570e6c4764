/*
 * Robolectric tests of app start-up against the server from AppHost. passGuide waits for the
 * first-run guide, moves its pager to the last of four pages and taps the pass button, so each
 * test starts past the guide. The first test changes the server's start-up data so the stored
 * app-start JSON carries central_version 2, then expects a dialog with that title and, after its
 * negative button, the login choices. The second stores a user id and token that the server now
 * accepts, restarts the app and expects MainActivity next.
 */
package com.valnorix.yeyuhaiba;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        // Runs main-looper tasks the test left queued before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private StartActivity passGuide() throws Exception {
        StartActivity start = AppHost.startApp();
        AppHost.idleUntil(() -> start.findViewById(R.id.start_banner_layout).isShown(), 5000);
        ViewPager pager = start.findViewById(R.id.start_viewpager);
        // Four pages, so index 3 is the last one, where the pass button is checked and tapped.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        TextView pass = start.findViewById(R.id.start_banner_pass);
        assertEquals("立即进入", pass.getText().toString());
        AppHost.tap(pass);
        return start;
    }

    @Test
    public void firstRunShowsGuideThenUpdateDialogThenLoginChoices() throws Exception {
        server.data().getJSONObject("appStart").put("central_version", 2);
        StartActivity start = passGuide();
        assertTrue(Preferences.getAppStart().contains("\"central_version\":2"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        AppHost.tap(update.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(start.findViewById(R.id.start_login).isShown());
    }

    @Test
    public void storedTokenOpensHome() throws Exception {
        // Gives the server's user at index 1 the same token the test stores locally below.
        server.data().getJSONArray("users").getJSONObject(1).put("token", "t0k3n");
        StartActivity start = passGuide();
        assertTrue(start.findViewById(R.id.start_login).isShown());
        Preferences.saveUserId("180518");
        Preferences.saveAuthToken("t0k3n");
        // Quitting and starting again makes start-up read the stored id and token fresh, instead
        // of going on from the login screen already shown.
        AppHost.quit();
        AppHost.startApp();
        assertEquals(MainActivity.class, AppHost.next(5000).getClass());
    }
}
