/*
 * Tests the messages tab and the fans and invitee lists, switching between users 180518 and 180519
 * within one run. main() is the shared entry point for this file and ProfileTest: it signs the
 * chat client out, logs into the app, copies the user's chat id and chat token from server data
 * into the chat preferences, opens home and selects a tab. fragment() and text() are lookups that
 * the other test files also use.
 */
package com.valnorix.yeyuhaiba;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.me.roster.RosterListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.UserDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.message.MessageFragment;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab and relation lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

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

    /** Logged in as this user (app and NIM account), home open on the tab with this bottom-bar id. */
    static MainActivity main(YeyuhaibaServer server, String id, int tab) throws Exception {
        // Signing out of chat first is what lets one test switch users, as the conversation test
        // does going from 180518 to 180519.
        NIMClient.getService(AuthService.class).logout();
        VenueTest.login(server, id);
        JSONObject me = ProfileTest.user(server, id);
        com.valnorix.yeyuhaiba.wangyi.preference.Preferences.saveUserAccount(me.getString("chatid"));
        com.valnorix.yeyuhaiba.wangyi.preference.Preferences.saveUserToken(me.getString("chattoken"));
        MainActivity main = AppHost.launch(MainActivity.class, null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        AppHost.tap(main.findViewById(tab));
        return main;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first attached fragment of that class, or null when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsShowOpenTheChatAndGetDeleted() throws Exception {
        MainActivity main = main(server, "180518", R.id.bottom_bar_message);
        MessageFragment f = fragment(main, MessageFragment.class);
        VenueTest.until(() -> f.baseQuickAdapter.getData().size() == 1);
        // 180518 sees one conversation, plus the assistant's welcome line and an unread count of 1
        // in the header.
        assertEquals("欢迎来到夜鱼嗨吧！有问题随时找我哦～", text(main.getWindow().getDecorView(), R.id.head_message_content));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.head_message_count));
        View row = VenueTest.row(f.fragmentListRecycler, 0);
        assertEquals("老K", text(row, R.id.item_message_name));
        assertEquals("今晚外滩店见？", text(row, R.id.item_message_content));

        AppHost.tap(main.findViewById(R.id.head_message_service));
        P2PMessageActivity chat = (P2PMessageActivity) VenueTest.next();
        assertEquals("夜鱼小助手 (yyxzs)", chat.getTitle().toString());
        // Opening the assistant chat marks it read, which hides the count.
        VenueTest.until(() -> main.findViewById(R.id.head_message_count).getVisibility() == View.INVISIBLE);

        AppHost.tap(row.findViewById(R.id.ll_contact));
        // Tapping the row opens the chat with 老K, titled with his chat account yy_180519.
        assertEquals("老K (yy_180519)", VenueTest.next().getTitle().toString());
        AppHost.tap(VenueTest.row(f.fragmentListRecycler, 0).findViewById(R.id.item_message_avatar));
        assertEquals("180519", VenueTest.next().getIntent().getStringExtra("mid"));
        // Removing the row deletes only that recent contact: the chat store keeps exactly one, the
        // assistant yyxzs.
        AppHost.tap(VenueTest.row(f.fragmentListRecycler, 0).findViewById(R.id.item_message_remove));
        assertEquals(0, f.baseQuickAdapter.getData().size());
        assertEquals("yyxzs", NimStore.recents().get(0).getContactId());
        assertEquals(1, NimStore.recents().size());
        // 老K's conversations are his own: 阿May's, still there, and no welcome
        MainActivity k = main(server, "180519", R.id.bottom_bar_message);
        MessageFragment kf = fragment(k, MessageFragment.class);
        VenueTest.until(() -> kf.baseQuickAdapter.getData().size() == 1);
        assertEquals("阿May", text(VenueTest.row(kf.fragmentListRecycler, 0), R.id.item_message_name));
        assertEquals("", text(k.getWindow().getDecorView(), R.id.head_message_content));
    }

    @Test
    public void fansAndInviteesOpenTheirProfiles() throws Exception {
        MainActivity main = main(server, "180518", R.id.bottom_bar_message);
        AppHost.tap(main.findViewById(R.id.head_message_fans));
        RosterListActivity fans = (RosterListActivity) VenueTest.next();
        // The fans list of 180518 holds only 老K.
        VenueTest.until(() -> fans.baseQuickAdapter.getData().size() == 1);
        assertEquals("老K", ((User) fans.baseQuickAdapter.getData().get(0)).getNick());

        S.getInstance().addActivity(main);
        AppHost.tap(main.findViewById(R.id.bottom_bar_myself));
        AppHost.tap(main.findViewById(R.id.me_roster));
        RosterListActivity invited = (RosterListActivity) VenueTest.next();
        // 180518 has invited one user, and that row opens the profile of 180519.
        VenueTest.until(() -> invited.baseQuickAdapter.getData().size() == 1);
        AppHost.tap(VenueTest.row(invited.fragmentListRecycler, 0).findViewById(R.id.item_roster_root));
        UserDetailsActivity details = (UserDetailsActivity) VenueTest.next();
        assertEquals("180519", details.getIntent().getStringExtra("mid"));
    }

    @Test
    public void aRemovedListIsNotReloadedWhenTheNetworkComesBack() throws Exception {
        MainActivity main = main(server, "180518", R.id.bottom_bar_message);
        MessageFragment f = fragment(main, MessageFragment.class);
        VenueTest.until(() -> f.baseQuickAdapter.getData().size() == 1);
        // Detaches the fragment and empties its adapter before the network.error broadcast, so any
        // reload would show up as rows.
        main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        f.baseQuickAdapter.setNewData(null);
        main.sendBroadcast(new Intent("com.valnorix.yeyuhaiba.network.error"));
        // The condition is never true, so this only lets queued work run for the whole 1000 bound;
        // afterwards the list must still be empty.
        AppHost.idleUntil(() -> false, 1000);
        assertEquals(0, f.baseQuickAdapter.getData().size());
    }
}
