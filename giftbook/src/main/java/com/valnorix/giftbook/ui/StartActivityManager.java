/*
 * Static launchers, one per screen: each builds an Intent with the extras that screen reads and
 * hands it to start, which sets the target class and starts it from the given Context.
 */
package com.valnorix.giftbook.ui;

import android.content.Context;
import android.content.Intent;

import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.ui.add.AddEventActivity;
import com.valnorix.giftbook.ui.add.classify.EventClassifyActivity;
import com.valnorix.giftbook.ui.add.period.EventPeriodActivity;
import com.valnorix.giftbook.ui.add.remark.EventRemarkActivity;
import com.valnorix.giftbook.ui.detail.EventDetailActivity;
import com.valnorix.giftbook.ui.festival.FestivalDetailActivity;
import com.valnorix.giftbook.ui.goods.GoodsListActivity;
import com.valnorix.giftbook.ui.login.LoginActivity;
import com.valnorix.giftbook.ui.login.register.RegisterActivity;
import com.valnorix.giftbook.ui.main.singin.choose.FestivalChooseActivity;
import com.valnorix.giftbook.ui.setting.about.AboutActivity;
import com.valnorix.giftbook.ui.util.MerchantsInActivity;
import com.valnorix.giftbook.ui.vip.VipActivity;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class StartActivityManager {

    /**
     * setClass fills in the component on the same Intent, keeping extras already added; no
     * FLAG_ACTIVITY_NEW_TASK is set, so the Context should be an Activity.
     */
    private static void start(Context context, Class<?> screen, Intent intent) {
        context.startActivity(intent.setClass(context, screen));
    }

    public static void StartLoginActivity(Context context) {
        start(context, LoginActivity.class, new Intent());
    }

    public static void StartRegisterActivity(Context context) {
        start(context, RegisterActivity.class, new Intent());
    }

    public static void StartFestivalChooseActivity(Context context) {
        start(context, FestivalChooseActivity.class, new Intent());
    }

    public static void StartFestivalDetailActivity(Context context, Festival festival) {
        // putExtra stores the Festival as a marshalled value, so the detail screen gets a copy and
        // changes there don't reach this object; the key "festival" must match what that screen
        // reads.
        start(context, FestivalDetailActivity.class, new Intent().putExtra("festival", festival));
    }

    public static void StartGoodsListActivity(Context context, Festival festival) {
        // Same "festival" key as the detail screen, so both screens read the extra the same way.
        start(context, GoodsListActivity.class, new Intent().putExtra("festival", festival));
    }

    /**
     * A null event opens the screen to add a new one.
     */
    public static void StartAddEventActivity(Context context, Event event) {
        start(context, AddEventActivity.class, new Intent().putExtra("event", event));
    }

    public static void StartEventDetailActivity(Context context, Event event) {
        // Same "event" key as the add screen, so one Event can be passed to either screen.
        start(context, EventDetailActivity.class, new Intent().putExtra("event", event));
    }

    public static void StartEventClassifyActivity(Context context) {
        start(context, EventClassifyActivity.class, new Intent());
    }

    public static void StartEventPeriodActivity(Context context) {
        start(context, EventPeriodActivity.class, new Intent());
    }

    public static void StartEventRemarkActivity(Context context, String remark) {
        // The remark travels under the key "EventRemark", spelled like Event's field; a null
        // remark is stored as a null extra.
        start(context, EventRemarkActivity.class, new Intent().putExtra("EventRemark", remark));
    }

    public static void StartVipActivity(Context context) {
        start(context, VipActivity.class, new Intent());
    }

    public static void StartAboutActivity(Context context) {
        start(context, AboutActivity.class, new Intent());
    }

    public static void StartMerchantsInActivity(Context context, String title, String url) {
        // Title and url go as two separate String extras, so the receiving screen must read both
        // keys.
        start(context, MerchantsInActivity.class, new Intent().putExtra("title", title).putExtra("url", url));
    }
}
