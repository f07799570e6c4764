/*
 * Exercises the 我的 tab screens as user 180518: assets with vouchers and payment, paged records,
 * help and feedback, settings and logout, and how the app reacts to an outdated token and a
 * stopped server. setUp logs in against a new AppHost server, and tests reach each screen through
 * me(), which opens home, taps the tab and one entry, and returns the screen started. Tests read
 * and change server.data() directly, to seed state or to check what the app sent. tearDown sets
 * PayTask.answer back to UNPAID, so a test that makes payment succeed does not affect the next
 * one.
 */
package com.valnorix.yeyuhaiba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.setting.about.AboutActivity;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Help;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        S.getInstance().exit();
        VenueTest.login(server, "180518");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        PayTask.answer = PayTask.UNPAID;
        server.stop();
    }

    /** Home → 我的 tab → the entry with this id. */
    private Activity me(int id) throws Exception {
        // Home is launched anew on each call, so the tab and the entry are tapped on a new
        // MainActivity.
        MainActivity main = AppHost.launch(MainActivity.class, null);
        VenueTest.tap(main, R.id.bottom_bar_myself);
        VenueTest.tap(main, id);
        return VenueTest.next();
    }

    /**
     * Accepts an Activity or a View as the root; any other object fails the cast to View.
     */
    private static String text(Object v, int id) {
        return ((TextView) (v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id))).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void assetsShowVouchersAndAlipayPaysOnlyWhenATestSaysPaid() throws Exception {
        Activity capital = me(R.id.me_capital);
        VenueTest.until(() -> "2".equals(text(capital, R.id.capital_ticket)));
        assertEquals("1", text(capital, R.id.capital_food));
        RecyclerView food = capital.findViewById(R.id.capital_food_list);
        assertEquals(3, food.getAdapter().getItemCount());
        View row = VenueTest.row(food, 0);
        assertEquals("小吃拼盘券", text(row, R.id.item_capical_label));
        AppHost.tap(row);
        // With PayTask.answer still UNPAID, the first tap must end in 支付失败.
        VenueTest.until(() -> "支付失败".equals(toast()));
        // Answering with resultStatus 9000 makes the same row's payment report 支付成功.
        PayTask.answer = order -> Collections.singletonMap("resultStatus", "9000");
        AppHost.tap(row);
        VenueTest.until(() -> "支付成功".equals(toast()));
        // The new trade lands at index 1 of trades and carries voucher 303.
        assertEquals("303", server.data().getJSONArray("trades").getJSONObject(1).getString("voucher"));
    }

    @Test
    public void recordsArePaged() throws Exception {
        // Adds 11 copies of record 1 whose times end in 00 to 09 and then 00 again (i = 10 gives
        // 10 % 10 = 0), which is enough to need a second page.
        for (int i = 0; i < 11; i++) {
            JSONObject r = (JSONObject) server.data().getJSONArray("records").getJSONObject(1).clone();
            server.data().getJSONArray("records").add(r.fluentPut("createtime", "2026-12-06 0" + (i % 10)));
        }
        Activity capital = me(R.id.me_capital);
        VenueTest.tap(capital, R.id.capital_food_layout);
        BaseListActivity records = (BaseListActivity) VenueTest.next();
        // The first page stops at 10 rows, and the list only grows to 12 after the next page is
        // fetched.
        VenueTest.until(() -> records.baseQuickAdapter.getData().size() == 10);
        assertEquals("果盘券", text(VenueTest.row(records.fragmentListRecycler, 0), R.id.item_record_type));
        VenueTest.until(() -> records.baseQuickAdapter.getData().size() == 12);
    }

    @Test
    public void helpListsQuestionsAndFeedbackNeedsAPhoto() throws Exception {
        BaseListActivity help = (BaseListActivity) me(R.id.me_help);
        // Help also pages by 10: 10 rows first, then 12 once the next page arrives.
        VenueTest.until(() -> help.baseQuickAdapter.getData().size() == 10);
        assertEquals("如何预定座位？", text(VenueTest.row(help.fragmentListRecycler, 0), R.id.item_help_question));
        VenueTest.until(() -> help.baseQuickAdapter.getData().size() == 12);
        VenueTest.tap(help, R.id.fragment_list_feedback);
        Activity feedback = VenueTest.next();
        VenueTest.type(feedback, R.id.feedback_content, "希望增加夜场排行");
        VenueTest.tap(feedback, R.id.submit);
        // Submitting text with no picture only shows 请添加图片信息.
        assertEquals("请添加图片信息", toast());
        VenueTest.photos(feedback, VenueTest.row(feedback.findViewById(R.id.feedback_iamges), 0), "f.png");
        VenueTest.tap(feedback, R.id.submit);
        VenueTest.back(feedback, help, 1);
        assertEquals("感谢您的反馈，一经采用将给您更多奖励", toast());
        JSONObject f = server.data().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("1", f.getString("type"));
        // The stored feedback has type 1, and its picture path lies under upload/7/.
        assertTrue(f.getString("urls").startsWith("upload/7/"));
    }

    @Test
    public void feedbackWithARefusedPictureFreesTheForm() throws Exception {
        BaseListActivity help = (BaseListActivity) me(R.id.me_help);
        VenueTest.tap(help, R.id.fragment_list_feedback);
        Activity feedback = VenueTest.next();
        VenueTest.type(feedback, R.id.feedback_content, "希望增加夜场排行");
        // empty.png is written with no bytes; the server refuses it, the loading overlay is hidden
        // again, and no feedback is stored.
        ProfileTest.images(feedback, VenueTest.row(feedback.findViewById(R.id.feedback_iamges), 0), 4, "empty.png");
        VenueTest.tap(feedback, R.id.submit);
        VenueTest.until(() -> "请选择图片".equals(toast()));
        assertEquals(View.GONE, feedback.findViewById(R.id.avi_layout).getVisibility());
        assertTrue(server.data().getJSONArray("feedbacks").isEmpty());
    }

    @Test
    public void settingsClearCacheShowAboutAndLogOut() throws Exception {
        // A 4096-byte file in the cache dir's img folder makes the reported cache size nonzero
        // before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        Activity setting = me(R.id.me_setting);
        // saveGuide runs before logout; after logout, the start screen is expected to show its
        // login button.
        Preferences.saveGuide();
        assertFalse("0B".equals(text(setting, R.id.setting_clear_value)));
        VenueTest.tap(setting, R.id.setting_clear);
        assertEquals("0B", text(setting, R.id.setting_clear_value));
        assertFalse(cached.exists());
        VenueTest.tap(setting, R.id.setting_about);
        assertEquals(AboutActivity.class, VenueTest.next().getClass());
        VenueTest.tap(setting, R.id.setting_exit);
        StartActivity start = (StartActivity) VenueTest.next();
        AppHost.online();
        VenueTest.until(() -> start.findViewById(R.id.start_login).isShown());
        assertEquals("", Preferences.getAuthToken());
        // Logout empties the app token and leaves the chat client in UNLOGIN.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void staleTokenLogsOutToTheStartScreen() throws Exception {
        Activity capital = me(R.id.me_capital);
        VenueTest.until(() -> "2".equals(text(capital, R.id.capital_ticket)));
        Preferences.saveGuide();
        // Changing the token of user index 1 on the server means the app's stored token no longer
        // matches, so the next request leads to 登录已失效，请重新登录 and back to the start screen.
        server.data().getJSONArray("users").getJSONObject(1).put("token", "newer");
        AppHost.tap(VenueTest.row(capital.findViewById(R.id.capital_ticket_list), 0));
        VenueTest.until(() -> "登录已失效，请重新登录".equals(toast()));
        StartActivity start = (StartActivity) VenueTest.next();
        AppHost.online();
        assertEquals("", Preferences.getAuthToken());
        VenueTest.until(() -> start.findViewById(R.id.start_login).isShown());
    }

    @Test
    public void serverDownShowsNetworkDialogAndRetryReloadsTheList() throws Exception {
        BaseListActivity help = (BaseListActivity) me(R.id.me_help);
        VenueTest.until(() -> help.baseQuickAdapter.getData().size() == 10);
        // Keeps the port so the replacement server listens where the app already sends its
        // requests.
        int port = server.port();
        server.stop();
        VenueTest.row(help.fragmentListRecycler, 0);
        VenueTest.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络错误", shadowOf(dialog).getTitle().toString());
        // The new server starts on a new temp directory, so the login is repeated against it
        // before the help data is changed and the request retried.
        server = new YeyuhaibaServer(port, Files.createTempDirectory("yyhb").toFile());
        server.start();
        VenueTest.login(server, "180518");
        server.data().getJSONArray("helps").getJSONObject(0).put("question", "服务恢复了吗？");
        // The dialog's positive button reloads the list: the first row now shows the edited
        // question, and the page is again 10 rows.
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        VenueTest.until(() -> "服务恢复了吗？".equals(((Help) help.baseQuickAdapter.getData().get(0)).getQuestion()));
        assertEquals(10, help.baseQuickAdapter.getData().size());
    }
}
