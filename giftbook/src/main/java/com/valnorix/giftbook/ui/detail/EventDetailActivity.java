/*
 * Shows one Event, taken from the intent's "event" extra, and redraws it every second. showData
 * fills two parallel sets of views: the on-screen detail and the eventShareRoot card that the
 * share dialog hands to ShareUtil. A Timer created in onResume and cancelled in onPause runs a
 * TimerTask that moves to the UI thread and calls showData again. This keeps the hours or days
 * figure counting while the screen is visible. The edit action opens the add-event screen with the
 * same Event and closes this one.
 */
package com.valnorix.giftbook.ui.detail;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.dialog.DialogShare;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.ShareUtil;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

import java.util.Timer;
import java.util.TimerTask;

public class EventDetailActivity extends BaseActivity<EventDetailContract.View, EventDetailPresenter> implements EventDetailContract.View {


    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_detail_share)
    ImageView activityDetailShare;
    @BindView(R.id.activity_detail_name)
    TextView activityDetailName;
    @BindView(R.id.activity_detail_type_value)
    TextView activityDetailTypeValue;
    @BindView(R.id.activity_detail_time)
    TextView activityDetailTime;
    @BindView(R.id.activity_detail_time_unit)
    TextView activityDetailTimeUnit;
    @BindView(R.id.activity_detail_time_remark)
    TextView activityDetailTimeRemark;
    @BindView(R.id.activity_detail_type)
    View activityDetailType;
    @BindView(R.id.activity_detail_eventclassify_image)
    ImageView activityDetailEventclassifyImage;
    @BindView(R.id.activity_detail_eventclassify_value)
    TextView activityDetailEventclassifyValue;
    @BindView(R.id.activity_detail_remark)
    TextView activityDetailRemark;
    @BindView(R.id.event_share_bg)
    ImageView eventShareBg;
    @BindView(R.id.event_share_name)
    TextView eventShareName;
    @BindView(R.id.event_share_type_value)
    TextView eventShareTypeValue;
    @BindView(R.id.event_share_time)
    TextView eventShareTime;
    @BindView(R.id.event_share_time_unit)
    TextView eventShareTimeUnit;
    @BindView(R.id.event_share_time_remark)
    TextView eventShareTimeRemark;
    @BindView(R.id.event_share_root)
    CardView eventShareRoot;
    /**
     * Read in onViewInit before showData runs. showData dereferences it without a null check, so
     * the "event" extra must be present.
     */
    private Event mEvent;
    /**
     * Non-null only between onResume and onPause.
     */
    private Timer mTimer;
    private TimerTask timerTask;

    /**
     * These are rebuilt on every showData call, so they always reflect mEvent's current date
     * fields.
     */
    private SpecialCalendar sc;
    private LunarCalendar lc;
    private String mWeekday;
    private String ChinaDay;
    /**
     * Created on the first share click and reused on later clicks.
     */
    private DialogShare dialogShare;

    @Override
    protected EventDetailPresenter bindPresenter() {
        return new EventDetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mEvent = (Event) getIntent().getSerializableExtra("event");
        initToolBar(toolbar);
        mActionBar.reset().
                setActionbarTitle("事件详情")
                .setActionbarLeftText("返回")
                .addActionbarLeftTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setActionbarRightText("编辑")
                .addActionbarRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the same Event to the add-event screen, then finish removes this
                        // detail screen from the back stack.
                        StartActivityManager.StartAddEventActivity(EventDetailActivity.this,mEvent);
                        finish();
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);
        timerTask= createTimerTask();
        showData();
    }

    // A TimerTask can only be scheduled once, so every new Timer needs a fresh task
    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Timer runs tasks on its own background thread, so showData's view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showData();
                    }
                });
            }
        };
    }

    private void showData() {
        // The classify image and label are set only when a classify with a non-empty value exists.
        // Otherwise those views keep their layout defaults.
        if (mEvent.getEventClassify() != null && !TextUtils.isEmpty(mEvent.getEventClassify().getValue())) {
            Glide.with(this).load(D.getImage(mEvent.getEventClassify().getImageurl())).into(activityDetailEventclassifyImage);
            activityDetailEventclassifyValue.setText(mEvent.getEventClassify().getValue());
        }

        if (!TextUtils.isEmpty(mEvent.getEventRemark())) {
            activityDetailRemark.setText(mEvent.getEventRemark());
        }

        activityDetailName.setText(mEvent.getName());

        // An event time later than now shows "还有", and a time now or earlier shows "已经". The next
        // three lines branch on the same comparison.
        activityDetailTypeValue.setText(StringUtil.dateToStamp(mEvent.getTime()) > System.currentTimeMillis() ? "还有" : "已经");

        activityDetailType.setBackgroundResource(StringUtil.dateToStamp(mEvent.getTime()) > System.currentTimeMillis() ? R.drawable.shape_00cc99_00ffff : R.drawable.shape_ff33ff_ff99ff);

        eventShareName.setText(mEvent.getName());

        eventShareTypeValue.setText(StringUtil.dateToStamp(mEvent.getTime()) > System.currentTimeMillis() ? "还有" : "已经");

        eventShareBg.setImageResource(StringUtil.dateToStamp(mEvent.getTime()) > System.currentTimeMillis()?R.color.c_00DAAF :R.color.c_ff33ff);

        // getDayHourTop gives hours. Below 100 the figure is shown in hours with four decimals.
        // Otherwise it is divided by 24 and shown in days with five decimals, so 150 hours shows
        // as 6.25000 days.
        if (StringUtil.getDayHourTop(mEvent.getTime())<100) {//小于100小时显示
            activityDetailTime.setText(String.format("%.4f",StringUtil.getDayHourTop(mEvent.getTime())));
            activityDetailTimeUnit.setText("小时");
            eventShareTime.setText(String.format("%.4f",StringUtil.getDayHourTop(mEvent.getTime())));
            eventShareTimeUnit.setText("小时");
        } else {//不小于100小时显示
            activityDetailTime.setText(String.format("%.5f",StringUtil.getDayHourTop(mEvent.getTime())/24));
            activityDetailTimeUnit.setText("天");
            eventShareTime.setText(String.format("%.5f",StringUtil.getDayHourTop(mEvent.getTime())/24));
            eventShareTimeUnit.setText("天");
        }

        // The year, month and day strings are parsed outside the try block, so a non-numeric part
        // throws NumberFormatException out of showData.
        sc = new SpecialCalendar();
        mWeekday = sc.getWeekdayOfMonth(
                Integer.parseInt(mEvent.getYear()),
                Integer.parseInt(mEvent.getMonth()),
                Integer.parseInt(mEvent.getDay())
        );
        lc = new LunarCalendar();
        try {
            // getLunarDate runs before getYear and getLunarMonth are read from the same
            // LunarCalendar, with the same date.
            ChinaDay = lc.getLunarDate(Integer.parseInt(mEvent.getYear()), Integer.parseInt(mEvent.getMonth()), Integer.parseInt(mEvent.getDay()), true);
            // A timetype of 1 shows the Gregorian date plus weekday. Any other value shows the
            // cyclical year name, lc.getYear() in brackets, the lunar month, ChinaDay and the
            // weekday.
            activityDetailTimeRemark.setText(mEvent.getTimetype() == 1 ? mEvent.getYear() + "年" + mEvent.getMonth() + "月" + mEvent.getDay() + "日" + " " + mWeekday : lc.cyclical(Integer.parseInt(mEvent.getYear())) + "(" + lc.getYear() + ")" + "年" + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday);
            eventShareTimeRemark.setText(mEvent.getTimetype() == 1 ? mEvent.getYear() + "年" + mEvent.getMonth() + "月" + mEvent.getDay() + "日" + " " + mWeekday : lc.cyclical(Integer.parseInt(mEvent.getYear())) + "(" + lc.getYear() + ")" + "年" + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday);
            // Reached only if both remark strings were built without an exception.
            activityDetailShare.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check allows one Timer at a time. The first tick comes after one second, then
        // one every second.
        if (mTimer==null) {
            mTimer=new Timer();
            timerTask=createTimerTask();
            mTimer.schedule(timerTask,1000,1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer!=null) {
            // A cancelled Timer cannot schedule again, so the field is nulled to let onResume
            // create a new one.
            mTimer.cancel();
            mTimer=null;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void onError(Throwable e) {

    }


    @OnClick(R.id.activity_detail_share)
    public void onViewClicked() {
        // Left and right dialog actions both share the eventShareRoot card, passing 0 and 1
        // respectively to ShareUtil.toShare.
        if (dialogShare==null) {
            dialogShare=DialogShare.getNewInstance().setiDialogShare(new DialogShare.IDialogShare() {
                @Override
                public void leftListener() {
                    ShareUtil.toShare(eventShareRoot, 0);
                }

                @Override
                public void rightListener() {
                    ShareUtil.toShare(eventShareRoot, 1);
                }
            });
        }
        dialogShare.show(getSupportFragmentManager(),null);
    }
}
