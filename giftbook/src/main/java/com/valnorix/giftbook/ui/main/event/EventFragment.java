/*
 * Shows the signed-in user's events in a paged, pull-to-refresh list whose header features the
 * first event with a countdown redrawn every second. Loading runs getData, then the presenter's
 * updataPeriodEvent(mPage), then getEventListReturn; mPage is 1 on startup, refresh and EventBus
 * reloads and grows by one on each load-more. The timer starts on the first list return and is
 * cancelled in onDestroyView. Deleting passes through a confirm dialog, the presenter and
 * deleteEventReturn, while the add button first checks the user's event quota. An agreement dialog
 * is shown until a ConfigDao row records acceptance.
 */
package com.valnorix.giftbook.ui.main.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.utils.HttpUtils;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.EventAdapter;
import com.valnorix.giftbook.base.BaseFragment;
import com.valnorix.giftbook.dao.ConfigDao;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.event.EventEvent;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventFragment extends BaseFragment<EventContract.View, EventPresenter> implements EventContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;
    /**
     * Page of the next request; 1 replaces the list and redraws the header, higher values append.
     */
    private int mPage;
    private EventAdapter eventAdapter;
    private User mUser;
    private DialogTipTorF dialogTipTorF;
    /**
     * Created once, on the first getEventListReturn, and never reset to null, so later returns do
     * not schedule the task again.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    private LunarCalendar lc;
    private SpecialCalendar sc;

    private String mWeekday;
    private String ChinaDay;
    private View HeaderView;
    TextView headerMainName;
    ImageView headerMainNameEventclassifyImage;
    TextView headerMainNameEventclassifyValue;
    TextView headerMainTypeValue;
    TextView headerMainTime;
    TextView headerMainTimeUnit;
    TextView headerMainRemark;
    TextView headerMainTimeRemark;
    View headerMainType;
    /**
     * Event currently drawn in the header; the header's click listener reads this field when
     * tapped, so it opens whichever event the last tick drew.
     */
    private Event event;
    private ConfigDao configDao;
    private List<Config> configList;
    private Config config;

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }

    @Override
    protected EventPresenter bindPresenter() {
        return new EventPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setActionbarTitle("纪念日").setActionbarRightText("添加").addActionbarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quota of 0 asks the presenter to set it to 10, and setEventNumReturn then
                // opens the add screen; -1 means no limit; otherwise the count of loaded items is
                // compared, so with a quota of 10 and 10 events the VIP screen opens.
                if (BmobUser.isLogin()) {
                    mUser = BmobUser.getCurrentUser(User.class);
                    if (mUser.getEventNum() == 0) {
                        getPresenter().setEventNum(10);
                    } else if (mUser.getEventNum() == -1 || eventAdapter.getData().size() < mUser.getEventNum()) {
                        StartActivityManager.StartAddEventActivity(getActivity(), null);
                    } else {
						StartActivityManager.StartVipActivity(getActivity());
                    }
                } else {
                    StartActivityManager.StartLoginActivity(getActivity());
                }
            }
        });
        toolbar.setActionBarBackgroud(R.color.transparent);
        // refreshes the header countdown every second
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the header update is
                // posted to the UI thread, where views may be changed.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addHeaderData();
                    }
                });
            }
        };
        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventAdapter = new EventAdapter(getActivity());
        eventAdapter.setiMainAdapter(new EventAdapter.IMainAdapter() {
            @Override
            public void onDelClick(final Event item) {
                // The dialog is kept in a field so deleteEventReturn can dismiss it once the
                // presenter reports the deletion; the confirm button itself only calls the
                // presenter.
                dialogTipTorF = DialogTipTorF.getNewInstance("确定要删除事件：\n" + item.getName(), "取消", "确定").setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                    @Override
                    public void leftListener() {
                        dialogTipTorF.dismiss();
                    }

                    @Override
                    public void rightListener() {
                        getPresenter().deleteEvent(item);
                    }
                });
                dialogTipTorF.show(getActivity().getSupportFragmentManager(), null);
            }

            @Override
            public void onRootClick(Event event) {
                StartActivityManager.StartEventDetailActivity(getActivity(), event);
            }
        });
        // The header is inflated without a parent and its views are looked up once, then rewritten
        // on every tick; being a header, it is not part of getData, so index 0 there is the first
        // event.
        HeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_main, null);
        headerMainName = HeaderView.findViewById(R.id.header_main_name);
        headerMainNameEventclassifyImage = HeaderView.findViewById(R.id.header_main_eventclassify_image);
        headerMainNameEventclassifyValue = HeaderView.findViewById(R.id.header_main_eventclassify_value);
        headerMainTypeValue = HeaderView.findViewById(R.id.header_main_type_value);
        headerMainTime = HeaderView.findViewById(R.id.header_main_time);
        headerMainTimeUnit = HeaderView.findViewById(R.id.header_main_time_unit);
        headerMainTimeRemark = HeaderView.findViewById(R.id.header_main_time_remark);
        headerMainRemark = HeaderView.findViewById(R.id.header_main_remark);
        headerMainType = HeaderView.findViewById(R.id.header_main_type);
        eventAdapter.addHeaderView(HeaderView);
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData();
            }
        });
        eventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the following page, which getEventListReturn appends.
                mPage += 1;
                getData();
            }
        }, listRecycler);
        listRecycler.setAdapter(eventAdapter);
        // The first load starts before the agreement check, so the list fills while the dialog is
        // up.
        mPage = 1;
        getData();
        // show the agreement dialog until the user has accepted it once
        configDao = new ConfigDao();
        configList = configDao.findConfig("agreement");
        if (configList.size() == 0) {
            dialogTipTorF = DialogTipTorF.getNewInstance("您使用或继续使用我们的服务，即意味着同意我们的《用户协议和隐私政策》，详情可进入更多页面查看。", "查看", "同意").setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                @Override
                public void leftListener() {
                    // Opens the local agreement page without dismissing the dialog, so acceptance
                    // still requires the other button.
                    StartActivityManager.StartMerchantsInActivity(EventFragment.this.getActivity(), "用户协议和隐私政策", "file:///android_asset/register.html");
                }

                @Override
                public void rightListener() {
                    // Storing this row makes findConfig("agreement") non-empty, so the dialog is
                    // skipped on later views.
                    configDao = new ConfigDao();
                    config = new Config();
                    config.setName("agreement");
                    config.setNum("true");
                    config.setCreatetime(System.currentTimeMillis() + "");
                    configDao.insertConfig(config);
                    dialogTipTorF.dismiss();
                }
            });
            dialogTipTorF.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    private void getData() {
        // Both branches end load-more before loading; when logged out, an empty list goes straight
        // to getEventListReturn, so the header shows its placeholder and the timer still starts.
        if (BmobUser.isLogin()) {
            eventAdapter.loadMoreEnd();
            getPresenter().updataPeriodEvent(mPage);
        } else {
            eventAdapter.loadMoreEnd();
            getEventListReturn(new ArrayList<Event>());
        }
    }

    /**
     * Any posted EventEvent reloads from page 1, replacing the list and header.
     */
    @Subscribe
    public void EventNane(EventEvent event) {
        mPage = 1;
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life, not its view's, matching the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown draws into this view, so it stops with it.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Redraws the header from the first item of the adapter's data, or fills it with placeholder
     * text and a no-op click when the list is empty; the timer calls it every second and list
     * loads and deletes call it directly.
     */
    private void addHeaderData() {
        List<Event> list = eventAdapter.getData();
        if (list == null || eventAdapter.getData().size() <= 0) {
            headerMainNameEventclassifyImage.setVisibility(View.GONE);
            headerMainNameEventclassifyValue.setVisibility(View.GONE);
            headerMainRemark.setText("添加备注，更好的记录这个日子~");
            headerMainName.setText("点击右上角添加事件");
            headerMainTypeValue.setText("");
            headerMainTime.setText("0");
            headerMainTimeUnit.setText("天");
            headerMainTimeRemark.setText("");
            headerMainType.setBackgroundResource(R.drawable.shape_ff33ff_ff99ff);
            headerMainType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // The first item of the presenter's list is the one featured; its order is whatever
            // the presenter returned.
            event = eventAdapter.getData().get(0);
            if (event.getEventClassify() != null && !TextUtils.isEmpty(event.getEventClassify().getValue())) {
                Glide.with(getActivity())
                        .load(D.getImage(event.getEventClassify().getImageurl())).into(headerMainNameEventclassifyImage);
                headerMainNameEventclassifyValue.setText(event.getEventClassify().getValue());
                headerMainNameEventclassifyImage.setVisibility(View.VISIBLE);
                headerMainNameEventclassifyValue.setVisibility(View.VISIBLE);
            } else {
                headerMainNameEventclassifyImage.setVisibility(View.GONE);
                headerMainNameEventclassifyValue.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(event.getEventRemark())) {
                headerMainRemark.setText(event.getEventRemark());
            } else {
                headerMainRemark.setText("添加备注，更好的记录这个日子~");
            }
            headerMainName.setText(event.getName());
            // A time later than now gets one label and the first gradient; an equal or earlier
            // time counts as past and gets the other.
            headerMainTypeValue.setText(StringUtil.dateToStamp(event.getTime()) > System.currentTimeMillis() ? "还有" : "已经");
            headerMainType.setBackgroundResource(StringUtil.dateToStamp(event.getTime()) > System.currentTimeMillis() ? R.drawable.shape_00cc99_00ffff : R.drawable.shape_ff33ff_ff99ff);
            headerMainType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityManager.StartEventDetailActivity(getActivity(), event);
                }
            });

            // below 100 hours show hours, otherwise days
            if (StringUtil.getDayHourTop(event.getTime()) < 100) {
                // For example, a value of 50.5 prints as 50.5000 hours, while 240 is divided by 24
                // and prints as 10.00000 days.
                headerMainTime.setText(String.format("%.4f", StringUtil.getDayHourTop(event.getTime())));
                headerMainTimeUnit.setText("小时");
            } else {
                headerMainTime.setText(String.format("%.5f", StringUtil.getDayHourTop(event.getTime()) / 24));
                headerMainTimeUnit.setText("天");
            }

            sc = new SpecialCalendar();
            // These parseInt calls sit outside the try below, so a non-numeric year, month or day
            // propagates out of addHeaderData.
            mWeekday = sc.getWeekdayOfMonth(Integer.parseInt(event.getYear()), Integer.parseInt(event.getMonth()), Integer.parseInt(event.getDay()));
            lc = new LunarCalendar();
            try {
                // getLunarDate runs first on this instance, and the lunar branch then reads
                // getYear and getLunarMonth from the same object.
                ChinaDay = lc.getLunarDate(Integer.parseInt(event.getYear()), Integer.parseInt(event.getMonth()), Integer.parseInt(event.getDay()), true);
                // Timetype 1 shows the Gregorian date with its weekday; any other value shows the
                // lunar year, month and day with the weekday.
                headerMainTimeRemark.setText(event.getTimetype() == 1 ? (event.getYear() + "年" + event.getMonth() + "月" + event.getDay() + "日 " + mWeekday)
                        : (lc.cyclical(Integer.parseInt(event.getYear())) + "(" + lc.getYear() + ")" + "年" + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday));
            } catch (Exception e) {
                // On failure the remark keeps whatever text it showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getEventListReturn(List<Event> list) {
        // Page 1 replaces the data and redraws the header; later pages only append, since the
        // first item is unchanged.
        if (mPage == 1) {
            eventAdapter.setNewData(list);
            addHeaderData();
        } else {
            eventAdapter.addData(list);
        }
        // A null or empty page ends load-more, so no further pages are requested until a refresh.
        if (list == null || list.size() == 0) {
            eventAdapter.loadMoreEnd();
        } else {
            eventAdapter.loadMoreComplete();
        }
        listRefresh.setRefreshing(false);
        if (mTimer == null) {
            mTimer = new Timer();
            // First tick after 1000 ms, then every 1000 ms.
            mTimer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public void setEventNumReturn() {
        // Reached after setEventNum succeeds, finishing the add flow begun when the quota was 0.
        StartActivityManager.StartAddEventActivity(getActivity(), null);
    }

    @Override
    public void deleteEventReturn(Event event) {
        // Removes the item from the list matching it by equals, redraws the whole list, closes the
        // confirm dialog and redraws the header, so deleting the first event features the next
        // one.
        eventAdapter.getData().remove(event);
        eventAdapter.notifyDataSetChanged();
        dialogTipTorF.dismiss();
        addHeaderData();
    }
}
