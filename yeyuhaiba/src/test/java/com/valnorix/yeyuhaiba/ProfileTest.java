/*
 * Covers viewing another user's profile (following, gifts, reporting), the 我的 tab entries, and
 * editing the logged-in user's nick, birthday, signature, avatar, photos, gender and address. Each
 * test checks both the screens and the user record the server stores. Tests enter through
 * MessageTest.main as 180518 (阿May) or 180519 (老K), and kProfile and myProfile reach a profile and
 * wait for it to load. images() writes picture files and drives the picture selector; MeTest
 * reuses it for feedback. user() finds server user records, which tests both read to check results
 * and change to seed state before the app reads it.
 */
package com.valnorix.yeyuhaiba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.me.roster.RosterListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.UserDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.message.MessageFragment;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valnorix.yeyuhaiba.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, following, gifts, editing my profile, the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        S.getInstance().exit();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static JSONObject user(YeyuhaibaServer server, String id) {
        // Linear scan of the server's users by id; it returns null when no record has that id, so
        // callers fail with a NullPointerException on a mistyped id.
        for (Object o : server.data().getJSONArray("users")) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** 我的 → avatar: my own profile. */
    static UserDetailsActivity myProfile(MainActivity main) throws Exception {
        AppHost.tap(main.findViewById(R.id.me_avatar));
        UserDetailsActivity me = (UserDetailsActivity) VenueTest.next();
        // text_1 reads 编辑 on the user's own profile, so waiting for it also waits for the details
        // to finish loading.
        VenueTest.until(() -> "编辑".equals(text(root(me), R.id.text_1)));
        return me;
    }

    /** 阿May's 消息 → 老K's avatar: his profile. */
    static UserDetailsActivity kProfile(YeyuhaibaServer server) throws Exception {
        MainActivity main = MessageTest.main(server, "180518", R.id.bottom_bar_message);
        MessageFragment messages = MessageTest.fragment(main, MessageFragment.class);
        // 阿May has exactly one conversation, the one with 老K, so row 0's avatar leads to his
        // profile.
        VenueTest.until(() -> messages.baseQuickAdapter.getData().size() == 1);
        AppHost.tap(VenueTest.row(messages.fragmentListRecycler, 0).findViewById(R.id.item_message_avatar));
        UserDetailsActivity k = (UserDetailsActivity) VenueTest.next();
        VenueTest.until(() -> "老K".equals(text(root(k), R.id.head_userdetails_nick)));
        return k;
    }

    /** Picks image files in the selector opened by tapping this view (at most max), as VenueTest.photos does; a name starting with "empty" is a file with no bytes. */
    static void images(Activity parent, View tile, int max, String... names) throws Exception {
        // The files go into the public Pictures folder, where the selector is expected to list
        // them.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String n : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, n))) {
                // Names starting with empty are left at zero bytes; every other name gets a 1x1
                // red PNG.
                if (!n.startsWith("empty")) Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Taps the image inside a grid tile when the tile has one, and otherwise the view itself,
        // as for the avatar.
        AppHost.tap(tile.findViewById(R.id.item_image) != null ? tile.findViewById(R.id.item_image) : tile);
        Activity selector = VenueTest.next();
        // The selector's list is the second child of its content root, so a change to that layout
        // breaks this lookup.
        ViewGroup content = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks each entry whose file name is one of the given names; entries are paths, so
            // only the name part is compared.
            if (Arrays.asList(names).contains(new File((String) list.getItemAtPosition(i)).getName())) list.performItemClick(null, i, i);
        }
        // The confirm label holds the selection count and the limit, e.g. 完成(2/4) for two names
        // with max 4, so max must match the screen's limit.
        AppHost.tap(VenueTest.find(root(selector), 0, "完成(" + names.length + "/" + max + ")"));
        VenueTest.back(selector, parent, 1002);
    }

    @Test
    public void followAndGiftShowUpOnTheOtherUsersLists() throws Exception {
        UserDetailsActivity k = kProfile(server);
        // The expected age is built with D.getAge on the same seeded birth date, so it does not
        // depend on the day the test runs.
        assertEquals(D.getAge("1990-11-02") + "岁", text(root(k), R.id.head_userdetails_age));
        assertEquals("天蝎座", text(root(k), R.id.head_userdetails_constellation));

        VenueTest.tap(k, R.id.text_1);
        VenueTest.tap(k, R.id.popupwindow_userdetails_more_attention);
        // Following changes the popup label to 已关注 once the server answers.
        VenueTest.until(() -> "已关注".equals(k.popupwindowUserdetailsMoreAttentionLabel.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        VenueTest.tap(k, R.id.footer_userdetails_two);
        VenueTest.until(() -> k.findViewById(R.id.footer_userdetails_gift_layout).isShown());
        // Row 1 of the gift grid is 啤酒, which then becomes entry 0 of 老K's gift list.
        AppHost.tap(VenueTest.row(k.findViewById(R.id.footer_userdetails_gift), 1));
        VenueTest.tap(k, R.id.footer_userdetails_give);
        VenueTest.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("啤酒", ((Gift) k.baseQuickAdapter.getData().get(0)).getType().getLabel());

        VenueTest.tap(k, R.id.footer_userdetails_one);
        // footer_userdetails_one opens the chat with 老K.
        assertEquals("老K (yy_180519)", VenueTest.next().getTitle().toString());

        S.getInstance().addActivity(k);
        VenueTest.tap(k, R.id.text_1);
        VenueTest.tap(k, R.id.popupwindow_userdetails_more_report);
        Activity report = VenueTest.next();
        VenueTest.type(report, R.id.feedback_content, "骚扰");
        // The report goes through the feedback form with a picture, and the stored feedback
        // carries 老K's id as mid.
        images(report, VenueTest.row(report.findViewById(R.id.feedback_iamges), 0), 4, "k.png");
        VenueTest.tap(report, R.id.submit);
        VenueTest.back(report, k, 7);
        assertEquals("已举报", k.popupwindowUserdetailsMoreReportLable.getText().toString());
        assertEquals("180519", server.data().getJSONArray("feedbacks").getJSONObject(0).getString("mid"));

        // Switches to 老K to check the other side: 阿May is among his fans, and her gift is on his
        // own profile.
        S.getInstance().exit();
        MainActivity mainK = MessageTest.main(server, "180519", R.id.bottom_bar_message);
        AppHost.tap(mainK.findViewById(R.id.head_message_fans));
        RosterListActivity fans = (RosterListActivity) VenueTest.next();
        VenueTest.until(() -> fans.baseQuickAdapter.getData().size() == 1);
        assertEquals("阿May", ((User) fans.baseQuickAdapter.getData().get(0)).getNick());
        S.getInstance().addActivity(mainK);
        AppHost.tap(mainK.findViewById(R.id.bottom_bar_myself));
        UserDetailsActivity me = myProfile(mainK);
        VenueTest.until(() -> me.baseQuickAdapter.getData().size() == 1);
        assertEquals("阿May", ((Gift) me.baseQuickAdapter.getData().get(0)).getGiver().getNick());
        assertTrue(me.findViewById(R.id.fragment_list_footer).getVisibility() == View.GONE);
    }

    @Test
    public void myGiftsAndTheMeTabEntries() throws Exception {
        MainActivity main = MessageTest.main(server, "180518", R.id.bottom_bar_myself);
        assertEquals("阿May", text(root(main), R.id.me_nick));
        // The 我的 tab shows the age as a bare number, while another user's profile appends 岁.
        assertEquals(D.getAge("1996-03-15") + "", text(root(main), R.id.me_age));
        assertEquals("双鱼座", text(root(main), R.id.me_constellation));
        assertTrue(main.findViewById(R.id.me_gender).isShown());
        AppHost.tap(main.findViewById(R.id.me_gift));
        BaseListActivity gifts = (BaseListActivity) VenueTest.next();
        VenueTest.until(() -> gifts.baseQuickAdapter.getData().size() == 1);
        assertEquals("老K", text(VenueTest.row(gifts.fragmentListRecycler, 0), R.id.item_gift_user_nick));
        assertEquals("玫瑰", text(VenueTest.row(gifts.fragmentListRecycler, 0), R.id.item_gift_gift_remark));
        VenueTest.tap(gifts, "提现");
        assertEquals("提现功能将在下一个版本开放，敬请期待~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // screens and entries are paired by index; each entry tap must start the activity whose
        // class name ends with the matching name.
        String[] screens = {"SettingActivity", "OrderListActivity", "CapitalActivity", "RosterListActivity", "HelpListActivity"};
        int[] entries = {R.id.me_setting, R.id.me_order, R.id.me_capital, R.id.me_roster, R.id.me_help};
        for (int i = 0; i < entries.length; i++) {
            S.getInstance().addActivity(main);
            AppHost.tap(main.findViewById(entries[i]));
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void editedNickBirthdayAndSignatureShowOnMe() throws Exception {
        MainActivity main = MessageTest.main(server, "180519", R.id.bottom_bar_myself);
        UserDetailsActivity me = myProfile(main);
        VenueTest.tap(me, R.id.text_1);
        Activity edit = VenueTest.next();

        VenueTest.tap(edit, R.id.edituserdetails_nick);
        Activity nick = VenueTest.next();
        VenueTest.type(nick, R.id.single_editor_editor, "K哥");
        VenueTest.tap(nick, "确定");
        VenueTest.back(nick, edit, 3);
        VenueTest.until(() -> "K哥".equals(text(root(edit), R.id.edituserdetails_nick)));

        VenueTest.tap(edit, R.id.edituserdetails_birthday);
        List<NumberPicker> wheels = new ArrayList<>();
        // Gathers the date dialog's NumberPickers in layout order, expected to be year, month,
        // day.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        int[] date = {1995, 8, 23};
        for (int i = 0; i < 3; i++) {
            // Calls NumberPicker's private setValueInternal with notify set to true, so
            // value-change listeners fire as they would for a user scroll; the picks 1995, 8 and
            // 23 give the birthday the following wait expects.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal", ClassParameter.from(int.class, date[i]), ClassParameter.from(boolean.class, true));
        }
        AppHost.tap(VenueTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "确定"));
        VenueTest.until(() -> "1995-08-23".equals(text(root(edit), R.id.edituserdetails_birthday)));

        VenueTest.tap(edit, R.id.edituserdetails_signature);
        Activity sign = VenueTest.next();
        VenueTest.type(sign, R.id.multi_editor_content, "今晚不醉不归");
        // A back press with unsaved text raises the 温馨提示 dialog instead of leaving.
        sign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(discard).getTitle().toString());
        // The negative button keeps the editor open with its text, so 完成 can still save it.
        AppHost.tap(discard.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!sign.isFinishing());
        VenueTest.tap(sign, "完成");
        VenueTest.back(sign, edit, 8);
        VenueTest.until(() -> "今晚不醉不归".equals(text(root(edit), R.id.edituserdetails_signature)));

        VenueTest.tap(edit, R.id.edituserdetails_back);
        VenueTest.back(edit, me, 1);
        assertEquals("K哥", text(root(me), R.id.head_userdetails_nick));
        VenueTest.tap(me, R.id.head_userdetails_back);
        VenueTest.back(me, main, 3);
        assertEquals("K哥", text(root(main), R.id.me_nick));
        assertEquals(D.getAge("1995-08-23") + "", text(root(main), R.id.me_age));
        assertEquals("处女座", text(root(main), R.id.me_constellation));
        JSONObject k = user(server, "180519");
        // All three edits reach the server's user record as nick, birth and manifesto.
        assertEquals("K哥/1995-08-23/今晚不醉不归", k.getString("nick") + "/" + k.getString("birth") + "/" + k.getString("manifesto"));
    }

    @Test
    public void editAvatarPhotosGenderAndAddress() throws Exception {
        // Sets 老K's gender to 0 so the gender row is still editable; once 女 is chosen, the next
        // tap only shows 暂不提供性别修改.
        user(server, "180519").put("gender", "0");
        MainActivity main = MessageTest.main(server, "180519", R.id.bottom_bar_myself);
        UserDetailsActivity me = myProfile(main);
        VenueTest.tap(me, R.id.text_1);
        Activity edit = VenueTest.next();
        JSONObject k = user(server, "180519");

        images(edit, edit.findViewById(R.id.edituserdetails_avatar), 1, "me.png");
        // The avatar is uploaded under upload/1/ and written to the user's avatar field.
        VenueTest.until(() -> k.getString("avatar").startsWith("upload/1/"));
        RecyclerView photos = edit.findViewById(R.id.edituserdetails_images);
        images(edit, VenueTest.row(photos, 0), 4, "p1.png", "p2.png");
        // Two picked photos are stored as two upload/2/ paths joined by a semicolon; the grid then
        // shows 3 tiles, the two photos plus the add tile.
        VenueTest.until(() -> k.getString("photo").matches("upload/2/[^;]+;upload/2/[^;]+"));
        VenueTest.until(() -> photos.getAdapter().getItemCount() == 3);
        String second = k.getString("photo").split(";")[1];
        // Deleting the first tile leaves only the second path in photo.
        AppHost.tap(VenueTest.row(photos, 0).findViewById(R.id.item_image_delete));
        VenueTest.until(() -> second.equals(k.getString("photo")));

        VenueTest.tap(edit, R.id.edituserdetails_gender);
        VenueTest.pick("女");
        VenueTest.until(() -> "女".equals(text(root(edit), R.id.edituserdetails_gender)));
        VenueTest.tap(edit, R.id.edituserdetails_gender);
        assertEquals("暂不提供性别修改", ShadowToast.getTextOfLatestToast());
        VenueTest.tap(edit, R.id.edituserdetails_address);
        VenueTest.pick("广东省", "广州市", "天河区");
        VenueTest.until(() -> "广东省-广州市-天河区".equals(text(root(edit), R.id.edituserdetails_address)));
        // 女 is stored as gender 2, and the address is stored as province, city and district joined
        // by hyphens.
        assertEquals("2/广东省-广州市-天河区", k.getString("gender") + "/" + k.getString("address"));
    }

    @Test
    public void giveWithNoGiftTypesAndAPageWithoutGifts() throws Exception {
        // With no gift types, nothing can be selected, so give only shows 请选择礼物.
        server.data().getJSONArray("giftTypes").clear();
        UserDetailsActivity k = kProfile(server);
        VenueTest.tap(k, R.id.footer_userdetails_two);
        VenueTest.until(() -> k.findViewById(R.id.footer_userdetails_gift_layout).isShown());
        VenueTest.tap(k, R.id.footer_userdetails_give);
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        // the server answers a later page with no list: load-more ends
        k.mPage = 2;
        // Calls the list callback directly with a null result on page 2: the adapter stays empty
        // and pull-to-refresh stays enabled.
        k.GetGiftListReturn(null);
        assertEquals(0, k.baseQuickAdapter.getData().size());
        assertTrue(k.fragmentListRefresh.isEnabled());
    }

    @Test
    public void keptPhotosAreSavedAndARefusedPictureFreesTheForm() throws Exception {
        MainActivity main = MessageTest.main(server, "180518", R.id.bottom_bar_myself);
        UserDetailsActivity me = myProfile(main);
        VenueTest.tap(me, R.id.text_1);
        Activity edit = VenueTest.next();
        JSONObject may = user(server, "180518");
        // 阿May starts with two seeded photos, so the add tile is row 2.
        assertEquals("seed/photo_may1.png;seed/photo_may2.png", may.getString("photo"));

        // reopen the selector on the + tile and only deselect the second photo
        AppHost.tap(VenueTest.row(edit.findViewById(R.id.edituserdetails_images), 2).findViewById(R.id.item_image));
        Activity selector = VenueTest.next();
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Only the second seeded photo is clicked, which unselects it and leaves one selected,
        // hence 完成(1/4).
        for (int i = 0; i < list.getCount(); i++) if ("seed/photo_may2.png".equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        AppHost.tap(VenueTest.find(root(selector), 0, "完成(1/4)"));
        VenueTest.back(selector, edit, 1002);
        // Saving keeps only the first photo, and the loading overlay is hidden afterwards.
        VenueTest.until(() -> "seed/photo_may1.png".equals(may.getString("photo")));
        VenueTest.until(() -> !edit.findViewById(R.id.avi_layout).isShown());

        // a picture file with no bytes is refused by the server
        images(edit, edit.findViewById(R.id.edituserdetails_avatar), 1, "empty.png");
        VenueTest.until(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, edit.findViewById(R.id.avi_layout).getVisibility());
    }

    /**
     * Depth-first walk in child order, so pickers are collected as they appear in the layout; a
     * NumberPicker's own children are not searched.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
