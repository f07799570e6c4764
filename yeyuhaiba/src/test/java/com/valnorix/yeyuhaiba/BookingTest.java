/*
 * Robolectric tests that drive the app's venue-1 screens end to end against the server that
 * VenueTest sets up, reusing its fixture and static screen helpers. Each test taps through real
 * activities and waits on list adapters or toasts with until. It then checks on-screen text and,
 * where an action writes data, the server's stored JSON through server.data(). The book helper
 * chains clerk, time and room choice, so the booking test can repeat it for two logged-in
 * accounts. The order test seeds an order straight into the server data and reads it back from the
 * clerk's side and from the booker's side.
 */
package com.valnorix.yeyuhaiba;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.SiteDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.ChooseRoomActivity;
import com.valnorix.yeyuhaiba.activity.main.me.order.OrderListActivity;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static com.valnorix.yeyuhaiba.VenueTest.back;
import static com.valnorix.yeyuhaiba.VenueTest.details;
import static com.valnorix.yeyuhaiba.VenueTest.login;
import static com.valnorix.yeyuhaiba.VenueTest.next;
import static com.valnorix.yeyuhaiba.VenueTest.photos;
import static com.valnorix.yeyuhaiba.VenueTest.pick;
import static com.valnorix.yeyuhaiba.VenueTest.row;
import static com.valnorix.yeyuhaiba.VenueTest.tap;
import static com.valnorix.yeyuhaiba.VenueTest.type;
import static com.valnorix.yeyuhaiba.VenueTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics, activities and offers, staff, joining, booking and orders (venue 1, clerk 阿May 180518). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Taken from the VenueTest fixture in setUp; tests read and seed its data directly.
     */
    private YeyuhaibaServer server;
    /**
     * This VenueTest instance owns set-up and teardown, so this class delegates to it instead of
     * starting its own server.
     */
    private final VenueTest venues = new VenueTest();

    @Before
    public void setUp() throws Exception {
        // Must run before server is read, since the field is copied from the fixture only after
        // its set-up.
        venues.setUp();
        server = venues.server;
    }

    @After
    public void tearDown() {
        // Delegated so the fixture's cleanup runs after every test here.
        venues.tearDown();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishDynamicThenSeeItListed() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.header_site_details_dynamics);
        BaseListActivity list = (BaseListActivity) next();
        // The venue starts with two dynamics, so a later count of three proves exactly one was
        // added.
        until(() -> list.baseQuickAdapter.getData().size() == 2);
        tap(list, "发布");
        Activity post = next();
        type(post, R.id.feedback_content, "今晚人很多");
        photos(post, row(post.findViewById(R.id.feedback_iamges), 0), "d.png");
        tap(post, R.id.submit);
        back(post, list, 1);
        assertEquals("将发布的动态添加到列表中", ShadowToast.getTextOfLatestToast());
        // Calls the pull-to-refresh listener directly through SwipeRefreshLayout's private field,
        // since no swipe gesture is simulated; the reload then fetches the new post.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.fragmentListRefresh, "mListener").onRefresh();
        until(() -> list.baseQuickAdapter.getData().size() == 3);
        // The assertions expect the new post at position 0 of the refreshed list.
        Dynamic mine = (Dynamic) list.baseQuickAdapter.getData().get(0);
        assertEquals("今晚人很多", mine.getContent());
        assertEquals("老K", mine.getSponsor().getNick());
    }

    @Test
    public void addAnOfferToTheVenue() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.header_site_details_preferential);
        Activity offers = next();
        ViewPager pager = offers.findViewById(R.id.activity_activities_pager);
        // Waits until the pager has an adapter holding the venue's single starting offer.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        tap(offers, "添加");
        Activity add = next();
        type(add, R.id.feedback_content, "周末啤酒买一送一");
        photos(add, row(add.findViewById(R.id.feedback_iamges), 0), "o.png");
        tap(add, R.id.submit);
        back(add, offers, 1);
        assertEquals("将添加的场所优惠添加到列表中", ShadowToast.getTextOfLatestToast());
        S.getInstance().addActivity(d);
        tap(d, R.id.header_site_details_preferential);
        Activity again = next();
        ViewPager pager2 = again.findViewById(R.id.activity_activities_pager);
        until(() -> pager2.getAdapter() != null && pager2.getAdapter().getCount() == 2);
        // The pager is measured and laid out by hand so that it builds its page views; until then
        // getChildAt(0) has no page to return.
        pager2.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager2.layout(0, 0, 720, 1000);
        assertEquals("周末啤酒买一送一", ((TextView) pager2.getChildAt(0).findViewById(R.id.item_activities_value)).getText().toString());
    }

    @Test
    public void staffListOpensProfile() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.header_site_details_employee);
        BaseListActivity staff = (BaseListActivity) next();
        until(() -> staff.baseQuickAdapter.getData().size() == 1);
        // Tapping the first staff row is expected to start a profile screen whose mid extra is
        // that clerk's id.
        AppHost.tap(row(staff.fragmentListRecycler, 0).findViewById(R.id.item_roster_root));
        // Read from the application's started-activity queue, not launched, because only the
        // intent is checked.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("180518", profile.getStringExtra("mid"));
    }

    @Test
    public void joinVenueWithNewRoomAndJob() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.header_site_details_employee);
        BaseListActivity staff = (BaseListActivity) next();
        until(() -> staff.baseQuickAdapter.getData().size() == 1);
        tap(staff, "加入");
        Activity join = next();
        tap(join, R.id.activity_joinsite_submit);
        // Submitting with no room chosen must be refused with a validation toast.
        until(() -> "请选择负责的房台".equals(ShadowToast.getTextOfLatestToast()));

        tap(join, R.id.activity_joinsite_addroom);
        BaseListActivity rooms = (BaseListActivity) next();
        // Three rooms are listed before one is added.
        until(() -> rooms.baseQuickAdapter.getData().size() == 3);
        tap(rooms, R.id.head_addroom_btn);
        Activity addRoom = next();
        type(addRoom, R.id.addroom_name, "B01");
        tap(addRoom, R.id.addroom_submit);
        back(addRoom, rooms, 1);
        tap(rooms, "确定");
        back(rooms, join, 1);
        // The first child of the room container shows the added room, confirming that the choice
        // came back to the join screen.
        assertEquals("B01", ((TextView) ((ViewGroup) join.findViewById(R.id.activity_joinsite_room)).getChildAt(0)).getText().toString());

        tap(join, R.id.activity_joinsite_position);
        BaseListActivity jobs = (BaseListActivity) next();
        // Four job titles exist before the new one is added.
        until(() -> jobs.baseQuickAdapter.getData().size() == 4);
        tap(jobs, R.id.head_addroom_btn);
        Activity addJob = next();
        type(addJob, R.id.addroom_name, "领班");
        tap(addJob, R.id.addroom_submit);
        back(addJob, jobs, 1);
        back(jobs, join, 1);
        assertEquals("领班", text(join, R.id.activity_joinsite_position));

        tap(join, R.id.activity_joinsite_leader);
        BaseListActivity leaders = (BaseListActivity) next();
        until(() -> leaders.baseQuickAdapter.getData().size() == 1);
        AppHost.tap(row(leaders.fragmentListRecycler, 0).findViewById(R.id.item_roster_root));
        back(leaders, join, 1);
        assertEquals("阿May", text(join, R.id.activity_joinsite_leader));

        tap(join, R.id.activity_joinsite_submit);
        back(join, staff, 5);
        // The staff list grows from one to two once the join is stored.
        until(() -> staff.baseQuickAdapter.getData().size() == 2);
        assertEquals("老K", ((User) staff.baseQuickAdapter.getData().get(1)).getNick());
        // Index 1 is the employee record the join created, after the existing one at index 0; it
        // must point to the chosen leader and hold one room.
        JSONObject me = server.data().getJSONArray("employees").getJSONObject(1);
        assertEquals("180518", me.getString("leader"));
        assertEquals(1, me.getJSONArray("rooms").size());
    }

    /** Clerk → time → room → name and phone on the booking screen of venue 1. */
    private Activity book(SiteDetailsActivity d, String day) throws Exception {
        tap(d, "预定");
        Activity order = next();
        // A booking needs a clerk first, here the venue's only staff member in row 0.
        tap(order, R.id.order_add_clerk);
        BaseListActivity clerks = (BaseListActivity) next();
        until(() -> clerks.baseQuickAdapter.getData().size() == 1);
        AppHost.tap(row(clerks.fragmentListRecycler, 0).findViewById(R.id.item_roster_root));
        back(clerks, order, 1);
        tap(order, R.id.order_add_time);
        // Hour 21 is chosen, which the booking test later expects as the time text with ":00"
        // appended.
        pick(day, "21");
        return order;
    }

    @Test
    public void bookATableThenTheRoomIsTaken() throws Exception {
        // The same day string is used for both bookings and for the room check at the end, so all
        // three refer to one time slot.
        String tomorrow = D.getSevendate().get(1);
        login(server, "180518");
        Activity own = book(details(1), tomorrow);
        tap(own, R.id.order_add_submit);
        // Booking with oneself as clerk is refused, so the first login uses the clerk's own
        // account.
        assertEquals("不能找自己订台", ShadowToast.getTextOfLatestToast());

        S.getInstance().exit();
        login(server, "180519");
        Activity order = book(details(1), tomorrow);
        assertEquals(tomorrow + " 21:00", text(order, R.id.order_add_time));
        tap(order, R.id.order_add_room);
        BaseListActivity rooms = (BaseListActivity) next();
        // Two rooms are offered for the chosen time.
        until(() -> rooms.baseQuickAdapter.getData().size() == 2);
        // The first room is chosen; the final check expects this same room to show as booked.
        AppHost.tap(row(rooms.fragmentListRecycler, 0).findViewById(R.id.item_chooseroom_root));
        back(rooms, order, 2);
        type(order, R.id.order_add_nick, "K先生");
        type(order, R.id.order_add_phone, "13800000003");
        tap(order, R.id.order_add_submit);
        // The order screen finishing marks that the booking was accepted.
        until(order::isFinishing);
        assertEquals("预定成功，请等待场所员工确认", ShadowToast.getTextOfLatestToast());

        // Reopens room choice directly with the booking's venue, clerk and time and an empty
        // roomList, to see the slot as the server now reports it.
        Intent again = new Intent().putExtra("site", order.getIntent().getSerializableExtra("site")).putExtra("mid", "180518")
                .putExtra("time", tomorrow + " 21:00").putExtra("roomList", new ArrayList<Room>());
        BaseListActivity taken = AppHost.launch(ChooseRoomActivity.class, again);
        until(() -> taken.baseQuickAdapter.getData().size() == 2);
        // Position 0 is the room just booked and must now carry the booked status.
        assertEquals("已预订", ((Room) taken.baseQuickAdapter.getData().get(0)).getStatus().getLabel());
        AppHost.tap(row(taken.fragmentListRecycler, 0).findViewById(R.id.item_chooseroom_root));
        // A booked room is refused when picked again.
        assertEquals("该房台不是空闲状态，无法预订", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Switches account, opens the order list and waits for exactly one order, the seeded one.
     */
    private Activity orders(String id) throws Exception {
        S.getInstance().exit();
        login(server, id);
        BaseListActivity list = AppHost.launch(OrderListActivity.class, null);
        until(() -> list.baseQuickAdapter.getData().size() == 1);
        return list;
    }

    @Test
    public void clerkAcceptsThenBookerCallsChatsAndFinishes() throws Exception {
        // Seeds an order in status 1 into the server data, so accepting is tested without booking
        // through the screens; the later status checks read this same object, so the server must
        // update it in place.
        JSONObject o = new JSONObject();
        o.put("id", "900");
        o.put("room", "101");
        o.put("clerk", "180518");
        o.put("initiator", "180519");
        o.put("time", D.getSevendate().get(1) + " 21:00");
        o.put("nick", "K先生");
        o.put("phone", "13800000003");
        o.put("status", "1");
        o.put("createtime", "2026-12-17 12:00");
        server.data().getJSONArray("orders").add(o);

        BaseListActivity clerk = (BaseListActivity) orders("180518");
        View row = row(clerk.fragmentListRecycler, 0);
        // For the clerk, a new request offers acceptance on the first button.
        assertEquals("接受申请", ((TextView) row.findViewById(R.id.item_order_btn_one_label)).getText().toString());
        AppHost.tap(row.findViewById(R.id.item_order_btn_one));
        until(() -> "已接受".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting moves the order from status 1 to 2.
        assertEquals("2", o.getString("status"));

        BaseListActivity booker = (BaseListActivity) orders("180519");
        row = row(booker.fragmentListRecycler, 0);
        // For the booker, an accepted order offers ending it on the second button.
        assertEquals("点击结束", ((TextView) row.findViewById(R.id.item_order_btn_two_label)).getText().toString());
        AppHost.tap(row.findViewById(R.id.item_order_initiator_phone));
        // The phone number opens a confirmation dialog first; the dial intent is only sent after
        // confirming.
        VenueTest.confirm("联系方式");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the order's phone number as a tel: URI.
        assertEquals("tel:13800000003", dial.getDataString());
        AppHost.tap(row.findViewById(R.id.item_order_btn_one));
        // The chat opens with the clerk's IM account, the clerk id with the yy_ prefix.
        assertEquals("yy_180518", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        AppHost.tap(row.findViewById(R.id.item_order_btn_two));
        until(() -> "已结束".equals(ShadowToast.getTextOfLatestToast()));
        // Ending moves the status from 2 to 6.
        assertEquals("6", o.getString("status"));
    }
}
