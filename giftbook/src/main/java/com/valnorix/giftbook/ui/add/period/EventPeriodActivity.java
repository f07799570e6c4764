/*
 * Shows a refreshable list of two fixed options built locally as Config objects and returns the
 * one the user taps. No server call is made. onViewInit and each pull-to-refresh call showData,
 * which rebuilds the list and stops the spinner. A tap posts the chosen Config on the default
 * EventBus wrapped in EventEventClassify, the same event type the category screen posts, then
 * closes the screen.
 */
package com.valnorix.giftbook.ui.add.period;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.EventPeriodAdapter;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.event.EventEventClassify;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventPeriodActivity extends BaseActivity<EventPeriodContract.View, EventPeriodPresenter>
        implements EventPeriodContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView   listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;
    /**
     * showData reuses config as a scratch variable, so it ends up holding the last option built.
     * configList holds the list last handed to the adapter.
     */
    Config       config;
    List<Config> configList;
    private EventPeriodAdapter eventPeriodAdapter;

    @Override
    protected EventPeriodPresenter bindPresenter() {
        return new EventPeriodPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar
                .reset()
                .setActionbarTitle("重复")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        eventPeriodAdapter = new EventPeriodAdapter(this);
        // Posts before finish() so the choice is already on the bus when this screen closes.
        eventPeriodAdapter.setiEventPeriodAdapter(new EventPeriodAdapter.IEventPeriodAdapter() {
            @Override
            public void onClick(Config config) {
                EventBus.getDefault().post(new EventEventClassify(config));
                finish();
            }
        });
        eventPeriodAdapter.setEnableLoadMore(false);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(eventPeriodAdapter);
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showData();
            }
        });
        showData();
    }

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }

    /**
     * Builds a fresh list on every call, so refreshing never duplicates rows. Both options carry
     * cname EventPeriod and differ only in value, and the order they are added is the order shown.
     */
    public void showData() {
        configList = new ArrayList<>();
        config = new Config();
        config.setValue("不重复");
        config.setCname("EventPeriod");
        configList.add(config);
        config = new Config();
        config.setValue("每年");
        config.setCname("EventPeriod");
        configList.add(config);
        eventPeriodAdapter.setNewData(configList);
        // Ends the spinner right away, because the data is ready synchronously and no callback
        // will stop it later.
        listRefresh.setRefreshing(false);
        listRefresh.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {

    }
}
