/*
 * Drives the 纪念日 event features end to end: adding events through AddEventActivity, the list
 * rolling yearly events forward and its countdown header, the detail screen and sharing, editing
 * and swipe-delete, the event quota routing to login, add or VIP, and VIP payment. Public static
 * helpers such as idle, click, find, up, next, fragment, main and waitFor navigate views and
 * activities and are reused by other tests; events, save and setEventNum read and write Bmob data
 * for the current user. Most tests sign up first through LoginTest.signUp so saves have an owner.
 * PayTask.answer is static, so it is reset to UNPAID after every test.
 */
package com.valnorix.giftbook.ui.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.dialog.DialogShare;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.ui.add.AddEventActivity;
import com.valnorix.giftbook.ui.detail.EventDetailActivity;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.login.LoginTest;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.vip.VipActivity;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.picker.MyCalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valnorix.giftbook.MyApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    @After
    public void tearDown() {
        PayTask.answer = PayTask.UNPAID;
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        // assertTrue fails when the view has no click listener, which catches taps on the wrong
        // view.
        assertTrue(v.performClick());
        idle();
    }

    /** The first shown view under root whose text is text. */
    public static TextView find(View root, String text) {
        // Depth-first search in child order; null when nothing under root matches, which callers
        // pass straight on to up or click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The ancestor of v (or v) with the given id. */
    public static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        // The loop climbs parents until the id matches; with no such ancestor it ends in an
        // exception from the cast or a null parent, never a null result.
        return v;
    }

    /** The activity that from started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // The shadow's next started intent is taken and its activity is built by class name, so
        // callers need not know which screen opens; each call consumes one intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle();
        return activity;
    }

    /** The last fragment of that type in the activity (tabs, dialogs). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Keeps the last match rather than the first, so with several fragments of a type the
        // latest one in the list is returned; null when none.
        T last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) last = type.cast(f);
        }
        return last;
    }

    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 polls with 20 ms sleeps and a looper drain each, about 4 s in all, so
        // background work can post its results; the final assertTrue fails the test if done is
        // still false.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    static List<Event> events() {
        final List<Event> list = new ArrayList<>();
        // include loads each event's eventClassify with it, which classify checks need; the limit
        // of 100 is well above the few events any test saves.
        new BmobQuery<Event>().include("eventClassify").setLimit(100).findObjects(new FindListener<Event>() {
            @Override
            public void done(List<Event> events, BmobException e) {
                list.addAll(events);
            }
        });
        idle();
        return list;
    }

    /**
     * time must be fixed-width yyyy-MM-dd: year, month and day are cut from positions 0–4, 5–7 and
     * 8–10, keeping leading zeros. The owner is the current user, so a user must be signed in
     * first.
     */
    static Event save(String name, String time, int timetype, String period) {
        Event event = new Event();
        event.setName(name);
        event.setTime(time);
        event.setYear(time.substring(0, 4));
        event.setMonth(time.substring(5, 7));
        event.setDay(time.substring(8, 10));
        event.setTimetype(timetype);
        event.setEventPeriod(period);
        event.setTop("0");
        event.setUser(BmobUser.getCurrentUser(User.class));
        event.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        idle();
        return event;
    }

    /**
     * The update is allowed to finish before the quota is read by the next step.
     */
    static void setEventNum(int num) {
        User user = BmobUser.getCurrentUser(User.class);
        user.setEventNum(num);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
    }

    private static void pickClassify(AddEventActivity add, String value) throws Exception {
        click(add.findViewById(R.id.activity_add_classify));
        Activity classify = next(add);
        // The classify text is found, then the test climbs to its row root and taps that, since
        // the root carries the click listener.
        click(up(find(classify.getWindow().getDecorView(), value), R.id.item_eventclassify_root));
    }

    private static void pickPeriod(AddEventActivity add, String value) throws Exception {
        click(add.findViewById(R.id.activity_addevent_again));
        Activity period = next(add);
        click(up(find(period.getWindow().getDecorView(), value), R.id.item_eventclassify_root));
    }

    /** Opens the lunar calendar, turns it to year-month and taps day. */
    private static void pickOnCalendar(AddEventActivity add, int year, int month, int day) {
        click(add.findViewById(R.id.activity_add_time_layout));
        MyCalendarView calendar = add.findViewById(R.id.main_calendar);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        // Pages forward with > up to 40 times, over three years of months, until the header reads
        // year年month月; it never pages back, so the target must not be before the shown month.
        for (int i = 0; i < 40 && find(calendar, year + "年" + month + "月") == null; i++) {
            click(find(calendar, ">"));
        }
        // Day cells are tagged with their day number, so the autoboxed int finds the cell through
        // findViewWithTag.
        click(calendar.findViewWithTag(day));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addLunarYearlyEvent() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        AddEventActivity add = Robolectric.setupActivity(AddEventActivity.class);
        ((EditText) add.findViewById(R.id.activity_add_name)).setText("妈妈生日");
        pickClassify(add, "生日");
        click(add.findViewById(R.id.activity_add_time_type_2));
        // Day 8 of next year's lunar first month is converted to its solar date, which is picked
        // on the calendar; the form must then read 正 and 初八, and the saved time must equal that
        // solar date.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        String solar = ChinaDate.lunarToSolar(year + "-01-08", false);
        pickOnCalendar(add, year, Integer.parseInt(solar.substring(5, 7)), Integer.parseInt(solar.substring(8)));
        assertEquals("正", text(add, R.id.activity_add_time_month));
        assertEquals("初八", text(add, R.id.activity_add_time_day));
        pickPeriod(add, "每年");
        click(add.findViewById(R.id.activity_addevent_remark));
        Activity remark = next(add);
        ((EditText) remark.findViewById(R.id.activity_event_remark)).setText("记得订蛋糕");
        click(remark.findViewById(R.id.actionbar_right_text));
        click(add.findViewById(R.id.activity_addevent_top));
        click(add.findViewById(R.id.actionbar_right_text));

        Event saved = events().get(0);
        assertEquals("妈妈生日", saved.getName());
        assertEquals("生日", saved.getEventClassify().getValue());
        assertEquals(2, (int) saved.getTimetype());
        assertEquals(solar, saved.getTime());
        assertEquals("每年", saved.getEventPeriod());
        assertEquals("记得订蛋糕", saved.getEventRemark());
        // Tapping the top view before saving must leave top stored as "1".
        assertEquals("1", saved.getTop());
        assertTrue(add.isFinishing());
        // After saving, the add screen finishes and opens the detail screen.
        assertEquals(EventDetailActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects every NumberPicker under v depth-first, so index 0, 1 and 2 are taken as year,
     * month and day of the date dialog.
     */
    private static void wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
    }

    @Test
    public void addSolarOneOffEventAfterRefusals() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        AddEventActivity add = Robolectric.setupActivity(AddEventActivity.class);
        // An empty form is refused with the name toast; with a name it is refused with the
        // classify toast; no event is written either time.
        click(add.findViewById(R.id.actionbar_right_text));
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.activity_add_name)).setText("开业纪念");
        click(add.findViewById(R.id.actionbar_right_text));
        assertEquals("请选择事件分类", ShadowToast.getTextOfLatestToast());
        assertEquals(0, events().size());
        pickClassify(add, "纪念");
        click(add.findViewById(R.id.activity_add_time_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> date = new ArrayList<>();
        wheels(picker, date);
        // The wheels take plain numbers; the stored time must come back zero-padded with the solar
        // type and the 不重复 period, since neither was changed.
        date.get(0).setValue(2030);
        date.get(1).setValue(3);
        date.get(2).setValue(7);
        click(find(picker, "确定"));
        assertEquals("星期四", text(add, R.id.activity_add_time_weekday));
        click(add.findViewById(R.id.actionbar_right_text));
        Event saved = events().get(0);
        assertEquals("2030-03-07", saved.getTime());
        assertEquals(1, (int) saved.getTimetype());
        assertEquals("不重复", saved.getEventPeriod());
    }

    /** A day picked on the calendar, then kept solar and yearly, is stored zero-padded. */
    @Test
    public void yearlySolarDateIsPadded() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        AddEventActivity add = Robolectric.setupActivity(AddEventActivity.class);
        ((EditText) add.findViewById(R.id.activity_add_name)).setText("发薪日");
        pickClassify(add, "工作");
        click(add.findViewById(R.id.activity_add_time_type_2));
        Calendar now = Calendar.getInstance();
        // The first day of this month is picked on the lunar calendar, then the type is switched
        // back to solar; the expected time is that day in next year with the month padded to two
        // digits, e.g. month 3 as 03.
        pickOnCalendar(add, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1);
        click(add.findViewById(R.id.activity_add_time_type_1));
        pickPeriod(add, "每年");
        click(add.findViewById(R.id.actionbar_right_text));
        assertEquals(String.format("%d-%02d-01", now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1), events().get(0).getTime());
    }

    /** Yearly events whose date has passed move to their next solar or lunar date and are written back. */
    @Test
    public void listRollsYearlyEventsForwardWithCountdown() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        // Two past yearly events, one solar and one lunar, and a past one-off event that must stay
        // unchanged.
        save("结婚纪念日", "2020-01-05", 1, "每年");
        save("爸爸生日", "2024-02-17", 2, "每年");
        save("毕业", "2019-06-30", 1, "不重复");
        MainActivity main = main();
        // The date checks compare strings, which orders dates correctly only because both sides
        // are zero-padded yyyy-MM-dd.
        String today = StringUtil.getCurrentDay();
        for (Event e : events()) {
            if ("毕业".equals(e.getName())) {
                assertEquals("2019-06-30", e.getTime());
                continue;
            }
            assertTrue(e.getTime(), e.getTime().compareTo(today) >= 0);
            // 400 days in ms is 400×24×3600×1000 = 34,560,000,000, which needs long arithmetic; a
            // rolled date must lie less than that ahead.
            assertTrue(e.getTime(), StringUtil.dateToStamp(e.getTime()) - System.currentTimeMillis() < 400L * 24 * 3600 * 1000);
            if (e.getTimetype() == 1) {
                assertEquals("01-05", e.getTime().substring(5));
            } else {
                // The lunar event keeps its lunar month and day, 01-08, whatever solar date it
                // rolls to.
                assertEquals("01-08", ChinaDate.solarToLunar(e.getTime(), false).substring(5));
            }
        }
        View list = fragment(main, EventFragment.class).getView();
        Event first = null;
        for (Event e : events()) {
            // The header must show the soonest upcoming yearly event, found here as the smallest
            // time string.
            if (!"毕业".equals(e.getName()) && (first == null || e.getTime().compareTo(first.getTime()) < 0)) first = e;
        }
        assertEquals(first.getName(), ((TextView) list.findViewById(R.id.header_main_name)).getText().toString());
        assertEquals("还有", ((TextView) list.findViewById(R.id.header_main_type_value)).getText().toString());
        // The header countdown is read as a number and must be positive.
        assertTrue(Double.parseDouble(((TextView) list.findViewById(R.id.header_main_time)).getText().toString()) > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.list_recycler)).getAdapter()).getData();
        // The past one-off event must come third in the adapter, after the two rolled events.
        assertEquals("毕业", ((Event) rows.get(2)).getName());
    }

    /** A yearly date that falls today stays today, and a month or day kept as one digit is saved padded. */
    @Test
    public void yearlySolarEventRollsToTodayAndPaddedDate() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        String today = StringUtil.getCurrentDay();
        int year = Integer.parseInt(today.substring(0, 4));
        // A yearly date exactly one year before today must roll to today itself, not to a year
        // later.
        save("今天", (year - 1) + today.substring(4), 1, "每年");
        Event spring = save("植树", "2020-03-05", 1, "每年");
        // Month and day are rewritten unpadded and updated, so the roll must build the time from
        // "3" and "5" and still write -03-05.
        spring.setMonth("3");
        spring.setDay("5");
        spring.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        main();
        // The expected date is this year's 03-05 unless today is already past it, in which case it
        // is next year's.
        String next = (year + "-03-05").compareTo(today) >= 0 ? year + "-03-05" : (year + 1) + "-03-05";
        for (Event e : events()) {
            assertEquals(e.getName(), "今天".equals(e.getName()) ? today : next, e.getTime());
        }
    }

    /** Several overdue yearly events are rolled forward in one pass, which then delivers the page once. */
    @Test
    public void overdueYearlyEventsDeliverThePageOnce() {
        LoginTest.signUp("13800000002", "secret2");
        save("结婚纪念日", "2020-01-05", 1, "每年");
        save("爸爸生日", "2024-02-17", 2, "每年");
        save("开学", "2021-09-01", 1, "每年");
        final List<List<Event>> pages = new ArrayList<>();
        // A hand-made view records every list passed to getEventListReturn; the other callbacks
        // are ignored.
        EventPresenter presenter = new EventPresenter(null);
        presenter.attachView(new EventContract.View() {
            @Override
            public void getEventListReturn(List<Event> list) {
                pages.add(list);
            }

            @Override
            public void setEventNumReturn() {
            }

            @Override
            public void deleteEventReturn(Event event) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        // With three overdue yearly events, exactly one page holding all three must be delivered;
        // more than one entry in pages means a page per event.
        presenter.updataPeriodEvent(1);
        idle();
        assertEquals(1, pages.size());
        assertEquals(3, pages.get(0).size());
    }

    /** The countdown threads alive now. */
    public static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer threads are named with the default "Timer-" prefix; only live ones
            // are counted.
            if (t.getName().startsWith("Timer-") && t.isAlive()) timers.add(t);
        }
        return timers;
    }

    /** Leaving the main screen stops the countdowns of its 纪念日 and 节日 tabs. */
    @Test
    public void leavingMainStopsTabCountdowns() throws Exception {
        final Set<Thread> before = timers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Setup must start at least one timer thread not already alive before it.
        assertTrue(!before.containsAll(timers()));
        main.pause().stop().destroy();
        // Timer threads end on their own after destroy, so the test polls until every live timer
        // is one that existed before.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return before.containsAll(timers());
            }
        });
    }

    @Test
    public void detailShowsLunarDateAndShares() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        save("妈妈生日", "2024-02-17", 2, "不重复");
        MainActivity main = main();
        // Climbing from the name text to the header view and tapping it opens the detail; a past
        // one-off event must show 已经.
        click(up(find(fragment(main, EventFragment.class).getView(), "妈妈生日"), R.id.header_main_type));
        EventDetailActivity detail = next(main);
        assertEquals("妈妈生日", text(detail, R.id.activity_detail_name));
        assertEquals("已经", text(detail, R.id.activity_detail_type_value));
        assertEquals("甲辰(龙)年正月初八 星期六", text(detail, R.id.activity_detail_time_remark));
        click(detail.findViewById(R.id.activity_detail_share));
        assertSharedToMoments(fragment(detail, DialogShare.class).getView().findViewById(R.id.dialog_share_weiquan));
    }

    /** Clicks the share button with WeChat's API captured, and checks that an image went to Moments. */
    public static void assertSharedToMoments(View button) {
        final List<BaseReq> sent = new ArrayList<>();
        // MyApplication.api is replaced by a dynamic proxy: sendReq calls are recorded, methods
        // returning boolean give false and all others null.
        MyApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                return method.getReturnType() == boolean.class ? false : null;
            }
        });
        click(button);
        // The first recorded request must target the timeline scene and carry image bytes; a tap
        // that sends nothing fails at get(0).
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void editRenamesAndDeleteRemoves() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        Event event = save("生日", "2030-03-07", 1, "不重复");
        // The saved event itself is passed as the extra, so detail and edit start from it without
        // a query.
        Intent intent = new Intent().putExtra("event", event);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        click(detail.findViewById(R.id.actionbar_right_text));
        AddEventActivity edit = next(detail);
        // The edit screen is filled from the event, shown here by its year field.
        assertEquals("2030", text(edit, R.id.activity_add_time_year));
        ((EditText) edit.findViewById(R.id.activity_add_name)).setText("小明生日");
        pickClassify(edit, "生日");
        click(edit.findViewById(R.id.actionbar_right_text));
        assertEquals("小明生日", events().get(0).getName());
        // Exactly one event after editing shows the save replaced the event rather than adding
        // one.
        assertEquals(1, events().size());

        MainActivity main = main();
        View list = fragment(main, EventFragment.class).getView();
        View row = list.findViewById(R.id.item_main_swipe);
        // A swipe is faked with view-local touches at mid-height: down 5 px from the right edge,
        // moves to 60 px from it and to x 0, then up; for a 720 px row that is 715, 660, 0, 0.
        int y = row.getHeight() / 2;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, row.getWidth() - 5}, {MotionEvent.ACTION_MOVE, row.getWidth() - 60},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0));
        }
        click(row.findViewById(R.id.item_main_delete));
        // Deletion is confirmed with the dialog's right button; afterwards both the stored events
        // and the adapter must be empty.
        click(fragment(main, DialogTipTorF.class).getView().findViewById(R.id.dialog_tiptorf_right));
        assertEquals(0, events().size());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.list_recycler)).getAdapter()).getData().size());
    }

    @Test
    public void quotaOpensLoginAddOrVip() throws Exception {
        MainActivity main = main();
        // With nobody logged in, the add button must open LoginActivity.
        click(fragment(main, EventFragment.class).getView().findViewById(R.id.actionbar_right_text));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginTest.signUp("13800000002", "secret2");
        main = main();
        click(fragment(main, EventFragment.class).getView().findViewById(R.id.actionbar_right_text));
        // A new account gets an event quota of 10 and has no events, so the add button opens
        // AddEventActivity.
        assertEquals(10, BmobUser.getCurrentUser(User.class).getEventNum());
        assertEquals(AddEventActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the quota at 1 and one saved event the quota is used up, so the button must open
        // VipActivity instead.
        setEventNum(1);
        save("生日", "2030-03-07", 1, "不重复");
        main = main();
        click(fragment(main, EventFragment.class).getView().findViewById(R.id.actionbar_right_text));
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipPurchaseUnpaidKeepsQuotaPaidRaisesIt() throws Exception {
        LoginTest.signUp("13800000002", "secret2");
        setEventNum(10);
        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        click(vip.findViewById(R.id.actionbar_right_text));
        // With no item chosen yet, buying is refused with a toast.
        assertEquals("请选择要购买的项目", ShadowToast.getTextOfLatestToast());
        click(vip.findViewById(R.id.activity_vip_event_1));
        click(vip.findViewById(R.id.actionbar_right_text));
        // The toast comes off the main thread, so it is polled for; with the default UNPAID answer
        // the quota must stay at 10.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户中途取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(10, BmobUser.getCurrentUser(User.class).getEventNum());
        // This answer returns a resultStatus of 9000; after the next purchase the test waits for
        // the quota to reach 20.
        PayTask.answer = new PayTask.Answer() {
            @Override
            public Map<String, String> pay(String orderInfo) {
                Map<String, String> paid = new HashMap<>();
                paid.put("resultStatus", "9000");
                return paid;
            }
        };
        click(vip.findViewById(R.id.actionbar_right_text));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BmobUser.getCurrentUser(User.class).getEventNum() == 20;
            }
        });
    }
}
