/*
 * Lets the user create or edit a dated event (name, category, solar or lunar date, pin flag,
 * repeat period, remark) and passes it to AddEventPresenter to save. onViewInit reads an optional
 * Event from the intent and seeds the shared fields: mYear, mMonth, mDay, timeType, top,
 * EventPeriod and EventRemark. Clicks, picker callbacks and EventBus posts then change those
 * fields, and nearly every change re-runs showTime, which recomputes eventTime and redraws the
 * date row. The Done button copies the fields into an Event and calls addEvent or updateEvent.
 * addEventReturn then posts an EventEvent, opens the detail screen and closes this one.
 */
package com.valnorix.giftbook.ui.add;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.event.EventEvent;
import com.valnorix.giftbook.event.EventEventClassify;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.valnorix.giftbook.view.picker.ClickDataListener;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.MyCalendarView;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract View so the presenter can report back through addEventReturn and
 * onError; bindPresenter and bindLayout supply the presenter and layout to BaseActivity.
 */
public class AddEventActivity extends BaseActivity<AddEventContract.View,
        AddEventPresenter> implements AddEventContract.View {

    @BindView(R.id.main_calendar)
    MyCalendarView mainCalendar;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_add_name)
    EditText activityAddName;
    @BindView(R.id.activity_add_classify_image)
    ImageView activityAddClassifyImage;
    @BindView(R.id.activity_add_classify_value)
    TextView activityAddClassifyValue;
    @BindView(R.id.activity_add_classify)
    LinearLayout activityAddClassify;
    @BindView(R.id.activity_add_time_type_1)
    TextView activityAddTimeType1;
    @BindView(R.id.activity_add_time_type_2)
    TextView activityAddTimeType2;
    @BindView(R.id.activity_add_time_year)
    TextView activityAddTimeYear;
    @BindView(R.id.activity_add_time_month)
    TextView activityAddTimeMonth;
    @BindView(R.id.activity_add_time_day)
    TextView activityAddTimeDay;
    @BindView(R.id.activity_add_time_year_label)
    TextView activityAddTimeYearLabel;
    @BindView(R.id.activity_add_time_weekday)
    TextView activityAddTimeWeekday;
    @BindView(R.id.activity_addevent_top_choose)
    Switch activityAddeventTopChoose;
    @BindView(R.id.activity_addevent_again_value)
    TextView activityAddeventAgainValue;
    @BindView(R.id.activity_addevent_remark_value)
    TextView activityAddeventRemarkValue;

    /**
     * Chosen category Config; Done refuses to save while it is null or its value is empty.
     */
    private Config EventClassify;//事件分类
    /**
     * Pin flag kept as the string "1" (pinned) or "0"; an empty value is read as "0" by the
     * toggle.
     */
    private String top;//是否置顶
    /**
     * Lunar form of the next yearly solar occurrence, written only by the yearly solar branch of
     * showTime.
     */
    private String LunarTime;
    /**
     * Repeat period label; only the value "每年" (every year) changes how showTime computes
     * eventTime, and new events default to "不重复" (no repeat).
     */
    private String EventPeriod;
    private String EventRemark;

    /**
     * mYear, mMonth and mDay hold the chosen date as strings; showTime treats them as a solar date
     * in both modes. Month and day may or may not carry a leading zero, so every use goes through
     * Integer.parseInt.
     */
    private String ChinaDay, mDateString, mYear, mMonth, mDay, mWeekday;
    private SpecialCalendar sc;
    private LunarCalendar lc;
    /**
     * 1 shows and repeats the date in the solar calendar, 2 in the lunar calendar; no other value
     * is assigned.
     */
    private int timeType;
    /**
     * Null while adding; set from the "event" intent extra when editing, which makes Done call
     * updateEvent instead of addEvent.
     */
    private Event mEvent;

    /**
     * Date string saved with the event, zero-padded as year-MM-dd; for yearly events showTime
     * moves it to the next upcoming occurrence.
     */
    private String eventTime;
    @Override
    protected AddEventPresenter bindPresenter() {
        return new AddEventPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The extra is cast straight to Event, so whoever starts this screen must put an Event (or
        // nothing) under "event".
        mEvent = (Event) getIntent().getSerializableExtra("event");
        initToolBar(toolbar);
        // Left action "取消" closes without saving; right action "完成" validates and saves.
        mActionBar.reset()
                .setActionbarTitle("添加纪念日")
                .setActionbarLeftText("取消")
                .addActionbarLeftTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setActionbarRightText("完成")
                .addActionbarRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name must be non-empty before anything is saved; the toast asks for an
                        // event name.
                        if (TextUtils.isEmpty(activityAddName.getText())){
                            Toast.makeText(AddEventActivity.this,"请输入事件名称",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Category must be chosen and carry a non-empty value; otherwise a toast
                        // asks for it and nothing is saved.
                        if (EventClassify == null
                                ||TextUtils.isEmpty(EventClassify.getValue())){
                            Toast.makeText(AddEventActivity.this,"请选择事件分类",Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Both branches copy the same fields; they differ only in creating a new
                        // Event and calling addEvent rather than updateEvent on the existing one.
                        if (mEvent == null){
                            mEvent = new Event();
                            mEvent.setTimetype(timeType);
                            mEvent.setYear(mYear);
                            // Month and day are padded to two digits before storing, e.g. month
                            // "3" from the calendar click becomes "03", while "03" stays "03".
                            mEvent.setMonth(String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)));
                            mEvent.setDay(String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay)));
                            mEvent.setTime(eventTime);
                            mEvent.setName(activityAddName.getText().toString());
                            mEvent.setEventClassify(EventClassify);
                            mEvent.setTop(top);
                            mEvent.setEventPeriod(EventPeriod);
                            mEvent.setEventRemark(EventRemark);

                            getPresenter().addEvent(mEvent);
                        }else {
                            mEvent.setTimetype(timeType);
                            mEvent.setYear(mYear);
                            mEvent.setMonth(String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)));
                            mEvent.setDay(String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay)));
                            mEvent.setTime(eventTime);
                            mEvent.setName(activityAddName.getText().toString());
                            mEvent.setEventClassify(EventClassify);
                            mEvent.setTop(top);
                            mEvent.setEventPeriod(EventPeriod);
                            mEvent.setEventRemark(EventRemark);
                            getPresenter().updateEvent(mEvent);
                        }


                    }
                });

        // Lunar-mode calendar: a tapped day replaces the stored date, hides the calendar and
        // redraws.
        mainCalendar.setClickDataListener(new ClickDataListener() {
            @Override
            public void onClickData(int year, int month, int day) {
                // The ints are stored as plain strings without padding, e.g. month 3 becomes "3";
                // showTime and Done pad them later.
                mYear = year + "";
                mMonth = month + "";
                mDay = day + "";
                mainCalendar.setVisibility(View.GONE);

                try {
                    showTime();
                } catch (Exception e) {
                    Toast.makeText(AddEventActivity.this,
                            "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                }
            }
        });

        lc = new LunarCalendar();

        // Edit mode copies the event into the fields and falls back to the same defaults as a new
        // event for empty pin, period and remark values.
        if (mEvent!=null){
            activityAddName.setText(mEvent.getName());
            // Places the cursor at the end of the name, but no further than position 10; a
            // 14-character name gets the cursor at 10.
            activityAddName.setSelection(mEvent.getName().length()>10?10:mEvent.getName().length());
            timeType = mEvent.getTimetype();
            mYear = mEvent.getYear();
            mMonth = mEvent.getMonth();
            mDay = mEvent.getDay();

            if (mEvent.getEventClassify() != null
                    &&!TextUtils.isEmpty( mEvent.getEventClassify().getValue())){
                EventClassify = mEvent.getEventClassify();
                Glide.with(this).load(D.getImage(EventClassify.getImageurl())).into(activityAddClassifyImage);
                activityAddClassifyValue.setText(EventClassify.getValue());
            }
            // These defaults keep the toggle, the yearly check in showTime and the remark label
            // working when the stored event left the values empty.
            top = TextUtils.isEmpty( mEvent.getTop())?"0": mEvent.getTop();
            EventPeriod = TextUtils.isEmpty( mEvent.getEventPeriod())?"不重复": mEvent.getEventPeriod();
            EventRemark = TextUtils.isEmpty( mEvent.getEventRemark())?"": mEvent.getEventRemark();

            try {
                showTime();
            } catch (Exception e) {
                Toast.makeText(AddEventActivity.this,
                        "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                return;
            }
        }else {
            // New events start in solar mode on today's date, unpinned, not repeating and with no
            // remark.
            timeType = 1;
            // Splits the string from StringUtil.getTime on "-" and takes parts 0, 1 and 2 as year,
            // month and day, so that string must lead with at least three such parts.
            mDateString = StringUtil.getTime(System.currentTimeMillis());
            mYear = mDateString.split("-")[0];
            mMonth = mDateString.split("-")[1];
            mDay = mDateString.split("-")[2];
            top = "0";
            EventPeriod = "不重复";
            EventRemark = "";
            try {
                showTime();
            } catch (Exception e) {
                Toast.makeText(AddEventActivity.this,
                        "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Tapping the name field closes the lunar calendar so it does not stay over the form while
        // typing.
        activityAddName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainCalendar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single handler for the form rows; ButterKnife routes each listed id here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.activity_add_classify, R.id.activity_add_time_type_1,
            R.id.activity_add_time_type_2, R.id.activity_addevent_again,
            R.id.activity_addevent_remark, R.id.activity_addevent_top,
            R.id.activity_add_time_layout, R.id.activity_addevent_top_choose_layout})
    public void onViewClicked(View view) {
        // Hides the keyboard first so pickers and other screens open without the name field's
        // input covering them.
        hideSoft();
        switch (view.getId()) {
            case R.id.activity_add_classify://事件分类
                StartActivityManager.StartEventClassifyActivity(this);
                break;
            case R.id.activity_addevent_top://置顶
            case R.id.activity_addevent_top_choose_layout://置顶
                // Flips the flag: empty or "0" becomes "1", and "1" becomes "0"; the switch is
                // then set to match. Both the row and the switch's layout toggle.
                top = TextUtils.isEmpty(top) || "0".equals(top) ? "1" : "0";
                activityAddeventTopChoose.setChecked("1".equals(top));
                break;
            case R.id.activity_add_time_type_1://公历
                mainCalendar.setVisibility(View.GONE);
                timeType = 1;
                try {
                    showTime();
                } catch (Exception e) {
                    Toast.makeText(AddEventActivity.this,
                            "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.activity_add_time_type_2://农历
                mainCalendar.setVisibility(View.GONE);
                // Lunar mode is refused for years 2050 and above; the toast is shown and timeType
                // stays unchanged.
                if (Integer.parseInt(mYear) >= 2050) {
                    Toast.makeText(AddEventActivity.this,
                            "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                    return;
                }
                timeType = 2;
                try {
                    showTime();
                } catch (Exception ex) {
                    Toast.makeText(AddEventActivity.this,
                            "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.activity_add_time_layout://时间选择
                // Solar mode opens a wheel date picker; lunar mode shows the inline calendar
                // instead.
                if (timeType == 1) {
                    if (mainCalendar.getVisibility() == View.VISIBLE) {
                        mainCalendar.setVisibility(View.GONE);
                    }
                    DatePicker picker = new DatePicker(this);
                    // The picker allows years 1960 to 2060 and opens on the current date, so mYear
                    // must lie in that range for the preselection to land.
                    picker.setRange(1960, 2060);
                    picker.setLineColor(getResources().getColor(R.color.c_e6e6e6));
                    picker.setTextColor(getResources().getColor(R.color.black));
                    picker.setSubmitTextColor(getResources().getColor(R.color.red));
                    picker.setSelectedItem(Integer.parseInt(mYear),
                            Integer.parseInt(mMonth),
                            Integer.parseInt(mDay));
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // Picker strings are stored as given; showTime pads month and day when
                            // building eventTime.
                            mYear = year;
                            mMonth = month;
                            mDay = day;

                            try {
                                showTime();
                            } catch (Exception e) {
                                Toast.makeText(AddEventActivity.this,
                                        "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    });
                    picker.show();
                } else if (timeType == 2) {
                    // Shows the inline calendar starting at the stored date; a parse failure is
                    // only logged and the calendar stays hidden.
                    try {
                        mainCalendar.setInitDay(Integer.parseInt(mYear),
                                Integer.parseInt(mMonth),
                                Integer.parseInt(mDay));
                        mainCalendar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.activity_addevent_again://重复
                StartActivityManager.StartEventPeriodActivity(this);
                break;
            case R.id.activity_addevent_remark://备注
                StartActivityManager.StartEventRemarkActivity(this,EventRemark);
                break;
        }
    }

    /**
     * Recomputes eventTime from the date, timeType and EventPeriod, then redraws the date row,
     * weekday, pin switch, period and remark. Conversion failures the internal retries do not
     * absorb propagate, and every caller shows the lunar-date toast.
     */
    private void showTime() throws Exception{

        // Default is the stored date itself, e.g. year Y, month "3", day "5" give "Y-03-05"; it is
        // kept unless the period is yearly.
        eventTime = mYear + "-" + String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)) + "-" + String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay));

        if ("每年".equals(EventPeriod)){
            if (timeType == 1){
                // Yearly solar: the stored month and day are placed in the current year, and if
                // that moment has already passed the year is advanced by one. For current year Y
                // and a day already gone, "Y-03-05" becomes "Y+1-03-05" via substring(4).
                eventTime = StringUtil.getCurrentYear() + "-" +
                        String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)) + "-" +
                        String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay));
                if (StringUtil.dateToStamp(eventTime) < System.currentTimeMillis()) {
                    eventTime = (Integer.parseInt(StringUtil.getCurrentYear()) + 1) + eventTime.substring(4);
                }

                try {
                    // The result is checked by converting it to lunar; if that throws, the loop
                    // below keeps adding a year until the conversion succeeds.
                    LunarTime = ChinaDate.solarToLunar(eventTime, false);
                }catch (Exception e){
                    Exception ex = e;
                    boolean flag = false;
                    do {
                        try {
                            eventTime = (Integer.parseInt(eventTime.substring(0, 4)) + 1) + "-" +
                                    String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)) + "-" +
                                    String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay));
                            LunarTime = ChinaDate.solarToLunar(eventTime, false);
                            flag = true;
                        }catch (Exception exxx){
                            ex = exxx;
                        }
                    }while (!flag);
                }
            }else if (timeType == 2){
                try {
                    // Yearly lunar: converts the stored solar date to lunar, replaces its first
                    // four characters with the current year and converts back, giving this year's
                    // solar date for the same lunar month and day.
                    eventTime = ChinaDate.solarToLunar(eventTime, false);
                    eventTime = eventTime.replace(eventTime.substring(0, 4), StringUtil.getCurrentYear());
                    eventTime = ChinaDate.lunarToSolar(eventTime, false);
                }catch (Exception e){
                    // When this year's conversion fails, it restarts from the stored date and
                    // tries the current year plus 1, plus 2 and so on, stopping on success or once
                    // am reaches 10.
                    eventTime = mYear + "-" +
                            String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)) + "-" +
                            String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay));
                    boolean flag = false;
                    int am = 0;
                    do {
                        try {
                            eventTime = ChinaDate.solarToLunar(eventTime , false);
                            eventTime = eventTime.replace(eventTime.substring(0, 4), (Integer.parseInt(StringUtil.getCurrentYear()) + (++am)) +"");
                            eventTime = ChinaDate.lunarToSolar(eventTime, false);
                            flag = true;
                        }catch (Exception ex){
                        }
                    }while (!flag && am < 10);

                    // When am reaches 10 the code stops using lunar dates: it asks the user to
                    // record a solar birthday, switches timeType to 1 and recomputes through the
                    // solar branch.
                    if (am == 10){
                        Toast.makeText(AddEventActivity.this,"建议您记录阳历生日",
                                Toast.LENGTH_LONG).show();
                        timeType = 1;
                        showTime();
                    }
                }

                // If this year's lunar occurrence has already passed, it is recomputed for the
                // next year, so eventTime always points at the coming occurrence.
                try {
                    if (StringUtil.dateToStamp(eventTime) < System.currentTimeMillis()) {
                        eventTime = ChinaDate.solarToLunar(eventTime, false);
                        eventTime = eventTime.replace(eventTime.substring(0, 4), (Integer.parseInt(StringUtil.getCurrentYear()) + 1) + "");
                        eventTime = ChinaDate.lunarToSolar(eventTime, false);
                    }
                }catch (Exception e){
                    eventTime = mYear + "-" +
                            String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)) + "-" +
                            String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay));
                    boolean flag = false;
                    // This retry starts am at 1, so the pre-increment tries the current year plus
                    // 2 up to plus 10; the year plus 1 is the attempt that just failed above.
                    int am = 1;
                    do {
                        try {
                            eventTime = ChinaDate.solarToLunar(eventTime , false);
                            eventTime = eventTime.replace(eventTime.substring(0, 4), (Integer.parseInt(StringUtil.getCurrentYear()) + (++am)) +"");
                            eventTime = ChinaDate.lunarToSolar(eventTime, false);
                            flag = true;
                        }catch (Exception ex){
                        }
                    }while (!flag && am < 10);

                    if (am == 10){
                        Toast.makeText(AddEventActivity.this,"建议您记录阳历生日",
                                Toast.LENGTH_LONG).show();
                        timeType = 1;
                        showTime();
                    }
                }

            }
        }


        // Solar display: highlights the solar tab, clears the lunar tab and shows year, the "年"
        // label and zero-padded month and day.
        if (timeType == 1) {
            activityAddTimeType1.setBackgroundResource(R.drawable.hollow_ffffffff_ff33ff_15);
            activityAddTimeType2.setTextColor(getResources().getColor(R.color.c_000000));
            activityAddTimeType2.setBackgroundResource(R.color.transparent);
            activityAddTimeYear.setText(mYear);
            activityAddTimeYearLabel.setText("年");
            activityAddTimeMonth.setText(String.format(Locale.CHINA,"%02d",Integer.parseInt(mMonth)));
            activityAddTimeDay.setText(String.format(Locale.CHINA,"%02d",Integer.parseInt(mDay)));
        } else if (timeType == 2) {
            activityAddTimeType2.setBackgroundResource(R.drawable.hollow_ffffffff_ff33ff_15);
            activityAddTimeType1.setTextColor(getResources().getColor(R.color.c_000000));
            activityAddTimeType1.setBackgroundResource(R.color.transparent);
            // Lunar display: the day text comes from getLunarDate for the solar date, the year is
            // shown through cyclical, and the label and month are read from lc right after that
            // call for the same date.
            ChinaDay = lc.getLunarDate(Integer.parseInt(mYear),
                    Integer.parseInt(mMonth),
                    Integer.parseInt(mDay),
                    true);
            activityAddTimeYear.setText(lc.cyclical(Integer.parseInt(mYear)));
            activityAddTimeYearLabel.setText("(" + lc.getYear() + ")年");
            activityAddTimeMonth.setText(lc.getLunarMonth());
            activityAddTimeDay.setText(ChinaDay);
        }
        // Weekday is always taken from the solar mYear, mMonth and mDay, so it is the same in both
        // modes.
        sc = new SpecialCalendar();
        mWeekday = sc.getWeekdayOfMonth(Integer.parseInt(mYear),
                Integer.parseInt(mMonth),
                Integer.parseInt(mDay));
        activityAddTimeWeekday.setText(mWeekday);

        // Resyncs the pin switch, period and remark labels on every redraw so they match the
        // fields after an edit load or a bus update.
        activityAddeventTopChoose.setChecked("1".equals(top));
        activityAddeventAgainValue.setText(EventPeriod);
        activityAddeventRemarkValue.setText(EventRemark);
    }

    //隐藏软键盘
    private void hideSoft() {
        // Hides the keyboard by the decor view's window token, so it works whichever view has
        // focus; a null service is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * After a successful save, notifies EventBus subscribers with an EventEvent, opens the detail
     * screen for the saved mEvent and closes this screen.
     */
    @Override
    public void addEventReturn() {
        EventBus.getDefault().post(new EventEvent());
        StartActivityManager.StartEventDetailActivity(this,mEvent);
        finish();
    }

    /**
     * Receives results as EventEventClassify posts; the Config's cname picks which field to
     * update, and posts with a null Config or another cname change nothing.
     */
    @Subscribe
    public void EventEventClassify(EventEventClassify eventEventBus){
        if(eventEventBus.getConfig() != null &&
                "EventClassify".equals(eventEventBus.getConfig().getCname())){
            // Stores the new category and shows its image and label, the same way edit mode loads
            // an existing category.
            EventClassify = eventEventBus.getConfig();
            Glide.with(this).load(D.getImage(EventClassify.getImageurl())).into(activityAddClassifyImage);
            activityAddClassifyValue.setText(EventClassify.getValue());
        }

        if(eventEventBus.getConfig() != null &&
                "EventPeriod".equals(eventEventBus.getConfig().getCname())){
            // A new period changes how eventTime is computed, so showTime runs again right after
            // the label is updated.
            EventPeriod = eventEventBus.getConfig().getValue();
            activityAddeventAgainValue.setText(EventPeriod);

            try {
                showTime();
            } catch (Exception e) {
                Toast.makeText(AddEventActivity.this,
                        "抱歉，无法获取当前农历日期", Toast.LENGTH_LONG).show();
                return;
            }

        }

        if(eventEventBus.getConfig() != null &&
                "EventRemark".equals(eventEventBus.getConfig().getCname())){
            // Only the remark field and label change; the date is not recomputed.
            EventRemark = eventEventBus.getConfig().getValue();
            activityAddeventRemarkValue.setText(EventRemark);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so posts are no longer delivered to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_add;
    }

    @Override
    public void onError(Throwable e) {

    }
}
