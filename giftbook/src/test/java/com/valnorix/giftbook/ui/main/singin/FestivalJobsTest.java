/*
 * Robolectric tests that drive the festival tab of the main screen, the festival choice screen and
 * the festival detail screen, then check both the views and the Bmob records behind them. Stored
 * festival dates are read back with a name query (festival) and changed with setTime, and each is
 * followed by the shared idle helper before any result is read, because Bmob answers through
 * listeners. Guest runs never sign up, while signed-in runs call LoginTest.signUp before building
 * screens. Several tests count how often a presenter delivers a page through a view they attach
 * themselves.
 */
package com.valnorix.giftbook.ui.main.singin;

import static com.valnorix.giftbook.ui.main.event.EventJobsTest.assertSharedToMoments;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.click;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.find;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.fragment;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.idle;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.main;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.next;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.timers;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.up;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.dialog.DialogShare;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.ui.festival.FestivalDetailActivity;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.login.LoginTest;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.main.singin.choose.FestivalChooseActivity;
import com.valnorix.giftbook.ui.main.singin.choose.FestivalChoosePresenter;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Needs the Robolectric runner because the tests build activities, fragments and views and read
 * framework services such as the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalJobsTest {

    /**
     * Calls the shared idle helper once more after each test, the same step the tests take after
     * every Bmob request and UI action.
     */
    @After
    public void tearDown() {
        idle();
    }

    /**
     * Looks up festivals whose name field equals name. The listener only copies results into the
     * local list, so idle must run before list.get(0). That call throws IndexOutOfBoundsException
     * when nothing matches and takes the first record when several do.
     */
    private static Festival festival(String name) {
        final List<Festival> list = new ArrayList<>();
        new BmobQuery<Festival>().addWhereEqualTo("name", name).findObjects(new FindListener<Festival>() {
            @Override
            public void done(List<Festival> festivals, BmobException e) {
                list.addAll(festivals);
            }
        });
        idle();
        return list.get(0);
    }

    /**
     * Reads the festival names, in the adapter's own order, from the RecyclerView with recyclerId
     * under list; a different adapter class or non-Festival items end in ClassCastException.
     */
    private static List<String> names(View list, int recyclerId) {
        List<String> names = new ArrayList<>();
        for (Object f : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(recyclerId)).getAdapter()).getData()) {
            names.add(((Festival) f).getName());
        }
        return names;
    }

    /**
     * Selects the bottom-bar entry and returns the root view of the SigninFragment that holds the
     * festival list.
     */
    private static View festivalTab(MainActivity main) {
        click(main.findViewById(R.id.bottom_bar_faquan));
        return fragment(main, SigninFragment.class).getView();
    }

    private static void longPress(View list, String name) {
        // performLongClick returns true only when a long-click listener consumed the press, so the
        // assert fails if the row has no handler.
        assertTrue(up(find(list.findViewById(R.id.list_recycler), name), R.id.item_festival_root).performLongClick());
        idle();
    }

    @Test
    public void guestSeesDefaultsRolledForward() throws Exception {
        View list = festivalTab(main());
        List<String> names = names(list, R.id.list_recycler);
        Collections.sort(names);
        assertEquals("[中秋节, 情人节, 春节]", names.toString());
        String today = StringUtil.getCurrentDay();
        String[][] expected = {{"春节", "01-01"}, {"中秋节", "08-15"}};
        for (String[] e : expected) {
            String time = festival(e[0]).getTime();
            // Dates are yyyy-MM-dd strings, so string comparison orders them by day. 400L keeps
            // the product in long arithmetic, because 400*24*3600*1000 is 34,560,000,000 and would
            // overflow int. 400 days also leaves room for a lunar year with a leap month, which
            // runs past 365 days.
            assertTrue(time, time.compareTo(today) >= 0 && StringUtil.dateToStamp(time) - System.currentTimeMillis() < 400L * 24 * 3600 * 1000);
            // substring(5) drops the year, so the Spring Festival must convert to lunar 01-01 and
            // the Mid-Autumn Festival to lunar 08-15.
            assertEquals(e[1], ChinaDate.solarToLunar(time, false).substring(5));
        }
        String valentine = festival("情人节").getTime();
        assertEquals("02-14", valentine.substring(5));
        // The date must be the next 02-14 from today: on 2025-03-01 the bounds are 2025-03-01 and
        // 2026-02-15, which leaves only 2026-02-14.
        assertTrue(valentine.compareTo(today) >= 0 && valentine.compareTo((Integer.parseInt(today.substring(0, 4)) + 1) + "-02-15") < 0);
        TextView unit = up(find(list, "情人节"), R.id.item_festival_root).findViewById(R.id.item_festival_time_unit);
        assertTrue(unit.getText().toString().matches("天|小时"));
    }

    /** A 2-29 festival in a year without one moves on to the next leap year instead of looping. */
    @Test
    public void leapDayFestivalRollsToNextLeapYear() {
        Festival valentine = festival("情人节");
        valentine.setTime("2024-02-29");
        valentine.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        // main() runs between the update and the read, so the assertion covers whatever the main
        // screen does to the stored date.
        main();
        int year = Integer.parseInt(StringUtil.getCurrentYear());
        // The expected value starts at this year, moves on if this year's 02-29 is already behind
        // now, then steps to the next leap year; from anywhere in 2025 the result is 2028-02-29.
        if (StringUtil.dateToStamp(year + "-02-29") < System.currentTimeMillis()) year++;
        while (!new GregorianCalendar().isLeapYear(year)) year++;
        assertEquals(year + "-02-29", festival("情人节").getTime());
    }

    /**
     * Writes a new time into the named festival. The empty listener drops any update error, which
     * then shows only as a later failed assertion.
     */
    private static void setTime(String name, String time) {
        Festival festival = festival(name);
        festival.setTime(time);
        festival.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
    }

    /** A solar festival date that no year has is kept as stored, instead of being tried again for ever. */
    @Test
    public void impossibleSolarDateIsKept() {
        setTime("情人节", "2024-02-30");
        main();
        assertEquals("2024-02-30", festival("情人节").getTime());
        LoginTest.signUp("13800000003", "secret3");
        Robolectric.buildActivity(FestivalChooseActivity.class).setup();
        idle();
        assertEquals("2024-02-30", festival("情人节").getTime());
    }

    /** Several out-of-date festivals are rolled forward in one pass, which then delivers the page once. */
    @Test
    @SuppressWarnings("unchecked")
    public void outOfDateFestivalsDeliverThePageOnce() throws Exception {
        for (String name : new String[]{"春节", "情人节", "中秋节", "妇女节", "劳动节"}) {
            setTime(name, "2024-01-02");
        }
        // pages[0] counts deliveries from SigninPresenter and pages[1] from
        // FestivalChoosePresenter; each request must deliver once, not once per rolled festival.
        final int[] pages = {0, 0};
        SigninPresenter signin = new SigninPresenter(null);
        signin.attachView(new SigninContract.View() {
            @Override
            public void getFestivalSystemReturn(List<Festival> mFestivals) {
                pages[0]++;
            }

            @Override
            public void delFestivalReturn(Festival festival) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        signin.updataFestivalList(1);
        idle();
        assertEquals(1, pages[0]);

        LoginTest.signUp("13800000003", "secret3");
        // FestivalChooseContract.View is loaded by its binary name, and the proxy implements only
        // that interface, so the IView cast below works only if that interface extends IView.
        Class<?> view = Class.forName(FestivalChoosePresenter.class.getPackage().getName() + ".FestivalChooseContract$View");
        BasePresenter choose = new FestivalChoosePresenter(null);
        // The handler counts getFestivalListReturn calls and returns null for every method. That
        // is fine for void methods but would throw NullPointerException for a method returning a
        // primitive.
        choose.attachView((IView) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getFestivalListReturn")) pages[1]++;
                return null;
            }
        }));
        ((FestivalChoosePresenter) choose).updataFestivalList(1);
        idle();
        assertEquals(1, pages[1]);
    }

    /** Leaving the festival choice stops its redraw timer. */
    @Test
    public void leavingFestivalChoiceStopsItsTimer() throws Exception {
        LoginTest.signUp("13800000003", "secret3");
        // Snapshot of the timer threads running before the screen opens, so threads left by
        // earlier work do not count.
        final Set<Thread> before = timers();
        ActivityController<FestivalChooseActivity> choose = Robolectric.buildActivity(FestivalChooseActivity.class).setup();
        idle();
        assertTrue(!before.containsAll(timers()));
        choose.pause().stop().destroy();
        // waitFor is used because a timer thread can end some time after destroy returns rather
        // than at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return before.containsAll(timers());
            }
        });
    }

    @Test
    public void addFestivalFoundBySearch() throws Exception {
        LoginTest.signUp("13800000003", "secret3");
        MainActivity main = main();
        View tab = festivalTab(main);
        click(tab.findViewById(R.id.actionbar_right_text));
        FestivalChooseActivity choose = next(main);
        assertTrue(names(choose.getWindow().getDecorView(), R.id.list_recycler).contains("元宵节"));
        ((EditText) choose.findViewById(R.id.list_search)).setText("元宵节");
        idle();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.list_search_refresh).getVisibility());
        assertEquals("[元宵节]", names(choose.getWindow().getDecorView(), R.id.list_search_recycler).toString());
        View row = up(find(choose.findViewById(R.id.list_search_recycler), "元宵节"), R.id.item_festival_root);
        assertTrue(row.performLongClick());
        idle();
        click(fragment(choose, DialogTipTorF.class).getView().findViewById(R.id.dialog_tiptorf_right));
        // The festival's objectId, not its name, is what the current user stores.
        assertTrue(BmobUser.getCurrentUser(User.class).getFestival().contains(festival("元宵节").getObjectId()));
        // The tab view from before the choice screen opened must also list it, so the main
        // screen's list is refreshed without being rebuilt.
        assertTrue(names(tab, R.id.list_recycler).contains("元宵节"));
    }

    @Test
    public void removeFestivalOrAskGuestToLogIn() throws Exception {
        MainActivity main = main();
        View tab = festivalTab(main);
        longPress(tab, "情人节");
        DialogTipTorF dialog = fragment(main, DialogTipTorF.class);
        assertEquals("登录之后长按可删除节日：\n情人节", ((TextView) dialog.getView().findViewById(R.id.dialog_tiptorf_tip)).getText().toString());
        click(dialog.getView().findViewById(R.id.dialog_tiptorf_right));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginTest.signUp("13800000003", "secret3");
        main = main();
        tab = festivalTab(main);
        // A new account starts with the three default festivals.
        assertEquals(3, BmobUser.getCurrentUser(User.class).getFestival().size());
        longPress(tab, "情人节");
        click(fragment(main, DialogTipTorF.class).getView().findViewById(R.id.dialog_tiptorf_right));
        // Confirming removes one id from the user and the row from the list under the same tab
        // view.
        assertEquals(2, BmobUser.getCurrentUser(User.class).getFestival().size());
        assertTrue(!names(tab, R.id.list_recycler).contains("情人节"));
    }

    @Test
    public void detailShowsGoodsCopiesCodeAndShares() throws Exception {
        MainActivity main = main();
        click(up(find(festivalTab(main).findViewById(R.id.list_recycler), "情人节"), R.id.item_festival_root));
        FestivalDetailActivity detail = next(main);
        View goods = detail.findViewById(R.id.header_festival_detail_goods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals("永生花玫瑰礼盒", ((TextView) detail.findViewById(R.id.header_festival_detail_goods_title)).getText().toString());
        assertTrue(find(detail.findViewById(R.id.festival_detail_recycler), "关于情人节") != null);
        // Clicking the goods header copies its code to the clipboard and opens a tip dialog, which
        // the right button then closes.
        click(goods);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥A1b2C3d4E5￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("淘口令复制成功，打开淘宝即可购买", ((TextView) fragment(detail, DialogTipTorF.class).getView().findViewById(R.id.dialog_tiptorf_tip)).getText().toString());
        click(fragment(detail, DialogTipTorF.class).getView().findViewById(R.id.dialog_tiptorf_right));

        click(detail.findViewById(R.id.actionbar_right_text));
        assertSharedToMoments(fragment(detail, DialogShare.class).getView().findViewById(R.id.dialog_share_weiquan));
    }

    @Test
    public void detailWithoutFestivalCloses() {
        // The Intent carries no extras and only create() runs, so the activity has no festival,
        // shows the error toast and finishes itself.
        FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class, new Intent()).create().get();
        assertTrue(ShadowToast.showedToast("数据错误，请刷新后重试"));
        assertTrue(detail.isFinishing());
    }
}
