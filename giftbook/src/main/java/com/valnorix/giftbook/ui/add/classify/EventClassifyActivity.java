/*
 * Shows a refreshable list of category Config records and returns the one the user taps. The
 * records come from EventClassifyPresenter. onViewInit sets up the toolbar, adapter and
 * pull-to-refresh, then asks the presenter for data. The presenter answers through
 * getEventClassifyReturn or onError, and both stop the refresh spinner. A tap posts the chosen
 * Config on the default EventBus, wrapped in EventEventClassify, and then closes the screen.
 */
package com.valnorix.giftbook.ui.add.classify;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.EventClassifyAdapter;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.event.EventEventClassify;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventClassifyActivity extends BaseActivity<EventClassifyContract.View, EventClassifyPresenter>
        implements EventClassifyContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView   listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;

    private EventClassifyAdapter eventClassifyAdapter;

    @Override
    protected EventClassifyPresenter bindPresenter() {
        return new EventClassifyPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar
                .reset()
                .setActionbarTitle("分类")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        eventClassifyAdapter = new EventClassifyAdapter(this);
        // Posts before finish() so the choice is already on the bus when this screen closes; every
        // row tap ends the screen.
        eventClassifyAdapter.setiEventClassifyAdapter(new EventClassifyAdapter.IEventClassifyAdapter() {
            @Override
            public void onClick(Config config) {
                EventBus.getDefault().post(new EventEventClassify(config));
                finish();
            }
        });
        eventClassifyAdapter.setEnableLoadMore(false);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(eventClassifyAdapter);
        // Each pull re-runs the same server query instead of fetching more pages, which is why
        // load-more is switched off above.
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getEventClassify();
            }
        });
        // Issued last so the adapter and refresh layout already exist when the asynchronous answer
        // arrives.
        getPresenter().getEventClassify();
    }

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }


    @Override
    public void getEventClassifyReturn(List<Config> list) {
        // setNewData replaces the whole list with the server result, so a refresh never appends
        // duplicate rows.
        eventClassifyAdapter.setNewData(list);
        listRefresh.setRefreshing(false);
        listRefresh.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        // Only the spinner is reset here. The list keeps what it showed before, and the exception
        // message appears as a long toast.
        listRefresh.setRefreshing(false);
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
