package com.valnorix.giftbook.ui.main.singin;

import static com.valnorix.giftbook.ui.main.event.EventJobsTest.click;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.find;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.fragment;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.idle;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.main;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.next;
import static com.valnorix.giftbook.ui.main.event.EventJobsTest.up;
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
import com.valnorix.giftbook.dialog.DialogShare;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.ui.festival.FestivalDetailActivity;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.login.LoginTest;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.main.singin.choose.FestivalChooseActivity;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

@RunWith(RobolectricTestRunner.class)
public class FestivalJobsTest {

    @After
    public void tearDown() {
        idle();
    }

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

    private static List<String> names(View list, int recyclerId) {
        List<String> names = new ArrayList<>();
        for (Object f : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(recyclerId)).getAdapter()).getData()) {
            names.add(((Festival) f).getName());
        }
        return names;
    }

    private static View festivalTab(MainActivity main) {
        click(main.findViewById(R.id.bottom_bar_faquan));
        return fragment(main, SigninFragment.class).getView();
    }

    private static void longPress(View list, String name) {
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
            assertTrue(time, time.compareTo(today) >= 0 && StringUtil.dateToStamp(time) - System.currentTimeMillis() < 400L * 24 * 3600 * 1000);
            assertEquals(e[1], ChinaDate.solarToLunar(time, false).substring(5));
        }
        String valentine = festival("情人节").getTime();
        assertEquals("02-14", valentine.substring(5));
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
        main();
        int year = Integer.parseInt(StringUtil.getCurrentYear());
        if (StringUtil.dateToStamp(year + "-02-29") < System.currentTimeMillis()) year++;
        while (!new GregorianCalendar().isLeapYear(year)) year++;
        assertEquals(year + "-02-29", festival("情人节").getTime());
    }
}
