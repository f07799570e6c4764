/*
 * Covers the more tab of MainActivity and the screens it launches: notification state, cache
 * clearing, the market link, the agreement web page, guest login prompts and the settings screen.
 * Each test builds a fresh activity through more, taps a row through clicked or performClick, and
 * reads the resulting intent, toast or view text. The goods APIs are pointed at an address these
 * tests treat as unreachable, so building MainActivity reaches no goods server.
 */
package com.valnorix.giftbook.ui.main.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.setting.SettingActivity;
import com.valnorix.giftbook.ui.util.MerchantsInActivity;
import com.valnorix.giftbook.utils.D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Before
    public void noGoodsServer() {
        // Runs before each test builds MainActivity; otherwise the goods tab's requests would go
        // to whatever address D still holds.
        D.GOODS_API = D.GOODS_SEARCH_API = "http://127.0.0.1:1";
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new MainActivity on each call and switches to the more tab, idling so the tab is
     * shown before any lookups.
     */
    private static MainActivity more() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_bar_myself).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the next intent the activity started, or null if the click started none.
     */
    private static Intent clicked(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void notificationSwitchShowsSystemStateAndRowOpensAppSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the switch reads the disabled state when the tab is
        // created.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = more();
        assertFalse(((Switch) activity.findViewById(R.id.setting_notification_choose)).isChecked());
        Intent settings = clicked(activity, R.id.setting_notification_choose_layout);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.valnorix.giftbook", settings.getDataString());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // A 50000-byte file in the cache folder makes the shown size known: the label must equal
        // Formatter's text for 50000, then its text for 0 after the click.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[50000]);
        }
        MainActivity activity = more();
        TextView size = activity.findViewById(R.id.setting_cache_value);
        assertEquals(Formatter.formatFileSize(activity, 50000), size.getText().toString());
        // No idle follows the click, so the deletion, the new label and the toast are all expected
        // to happen within the click itself.
        activity.findViewById(R.id.setting_cache).performClick();
        assertFalse(junk.exists());
        assertEquals(Formatter.formatFileSize(activity, 0), size.getText().toString());
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionRowOpensTheMarketOrAsksToInstallOne() {
        MainActivity activity = more();
        assertEquals("当前版本：1.0.0", ((TextView) activity.findViewById(R.id.setting_update_value)).getText().toString());
        assertEquals("market://details?id=com.valnorix.giftbook", clicked(activity, R.id.setting_update).getDataString());
        // From here on, Robolectric resolves only intents that a declared activity can handle;
        // since no market activity exists, the same tap now falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clicked(activity, R.id.setting_update);
        assertEquals("请先安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensInTheWebPageAndBackGoesBackInItsHistory() throws Exception {
        Intent intent = clicked(more(), R.id.setting_agreement);
        MerchantsInActivity page = Robolectric.buildActivity(MerchantsInActivity.class, intent).setup().get();
        assertEquals("用户协议和隐私政策", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
        WebView web = page.findViewById(R.id.merchants_in_web);
        assertEquals("file:///android_asset/register.html", shadowOf(web).getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole asset as one token.
        String html = new Scanner(page.getAssets().open("register.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("<title>用户协议和隐私政策</title>"));

        // Two history entries let the web view go back once, so the first back tap must call
        // goBack rather than finish.
        shadowOf(web).pushEntryToHistory("file:///android_asset/register.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/register.html#top");
        page.findViewById(R.id.actionbar_left_image).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second tap is expected to finish the page instead of going back again.
        page.findViewById(R.id.actionbar_left_image).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipAndAvatarAskAGuestToLogIn() {
        // The user id label shows the guest prompt here, and both the VIP row and the avatar lead
        // to LoginActivity.
        MainActivity activity = more();
        assertEquals(LoginActivity.class.getName(), clicked(activity, R.id.setting_vip).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), clicked(activity, R.id.fragment_myself_useravatar).getComponent().getClassName());
        assertEquals("点击头像登录", ((TextView) activity.findViewById(R.id.fragment_myself_userid)).getText().toString());
    }

    @Test
    public void settingScreenIsDeclaredAndShowsTheVersion() {
        // Built directly rather than through the more tab, so this checks that the activity starts
        // on its own and shows the same version text.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：1.0.0", ((TextView) setting.findViewById(R.id.setting_update_value)).getText().toString());
    }
}
