/*
 * Base list screen built on the fragment_list layout. It picks a toolbar, builds the subclass
 * adapter and layout manager, and drives paged loading through getData. The initial load,
 * pull-to-refresh and a reconnect all request page 1, while load-more requests mPage + 1, so mPage
 * holds the last page asked for. onViewInit places a reconnect listener in BaseActivity's shared
 * static slot, and onDestroy removes it.
 */
package com.valnorix.yeyuhaiba.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.CustomLoadMoreView;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.LightActionBar;

/**
 * Subclasses implement bindPresenter, setTitle, getData and bindAdapter. They may set showToolbar
 * and RecyclerType before onCreate reaches onViewInit.
 */
public abstract class BaseListActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity {

    /**
     * These popup views are bound as required, so the layout must contain every one of them.
     */
    @BindView(R.id.popupwindow_userdetails_more_attention)
    public LinearLayout popupwindowUserdetailsMoreAttention;
    @BindView(R.id.popupwindow_userdetails_more_attention_label)
    public TextView popupwindowUserdetailsMoreAttentionLabel;
    @BindView(R.id.popupwindow_userdetails_more_black)
    public LinearLayout popupwindowUserdetailsMoreBlack;
    @BindView(R.id.popupwindow_userdetails_more_report)
    public LinearLayout popupwindowUserdetailsMoreReport;
    @BindView(R.id.popupwindow_userdetails_more_report_label)
    public TextView popupwindowUserdetailsMoreReportLable;
    @BindView(R.id.popupwindow_userdetails_more_share)
    public LinearLayout popupwindowUserdetailsMoreShare;
    @BindView(R.id.popupwindow_userdetails_more)
    public FrameLayout popupwindowUserdetailsMore;
    public BaseQuickAdapter baseQuickAdapter;
    public boolean showToolbar=false;
    public View HeaderView;
    public View FooterView;


    @BindView(R.id.fragment_list_toolbar)
    public ImmerseToolBar fragmentListToolbar;
    @BindView(R.id.fragment_list_toolbar_r)
    public ImmerseToolBar fragmentListToolbarR;
    @BindView(R.id.fragment_list_recycler)
    public RecyclerView fragmentListRecycler;
    @BindView(R.id.fragment_list_header)
    public LinearLayout fragmentListHeader;
    @BindView(R.id.fragment_list_footer)
    public LinearLayout fragmentListFooter;
    @BindView(R.id.fragment_list_refresh)
    public SwipeRefreshLayout fragmentListRefresh;
    @BindView(R.id.fragment_list_feedback)
    public TextView fragmentListFeedBack;

    /**
     * 0 gives a vertical list; a positive value is the grid column count, so 3 gives a
     * three-column grid.
     */
    public int RecyclerType=0;
    /**
     * Page last passed to getData, starting at 1.
     */
    public int mPage=1;

    /**
     * This class's own presenter, the one its getPresenter returns. BaseActivity.onCreate calls
     * bindPresenter again for its private field.
     */
    private P mPresenter;
    /**
     * Kept so onDestroy removes exactly the listener this screen registered.
     */
    private NetworkChangeMonitoring networkChangeMonitoring;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Attached before super.onCreate, because that call inflates the layout and runs
        // onViewInit, which already calls getData.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onViewInit() {
        if (showToolbar){
            fragmentListToolbarR.setVisibility(View.VISIBLE);
            initToolBar(fragmentListToolbarR);
        }else {
            fragmentListToolbar.setVisibility(View.VISIBLE);
            initToolBar(fragmentListToolbar);
        }

        // Only the left toolbar scrolls the list back to the top when clicked, even when the right
        // one is shown.
        fragmentListToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentListRecycler.scrollToPosition(0);
            }
        });

        setTitle(mActionBar);
        // Must return a non-null adapter, since the rest of onViewInit calls methods on it.
        baseQuickAdapter = bindAdapter();

        if (RecyclerType == 0){
            fragmentListRecycler.setLayoutManager(new LinearLayoutManager(BaseListActivity.this));
        }else if(RecyclerType>0){
            fragmentListRecycler.setLayoutManager(new GridLayoutManager(BaseListActivity.this,RecyclerType));
        }else {
            fragmentListRecycler.setLayoutManager(new GridLayoutManager(BaseListActivity.this, RecyclerType));
        }

        // Keeps the header and footer visible while the adapter shows its empty view.
        baseQuickAdapter.setHeaderAndEmpty(true);

        if (addHeaderView()!=null){
            baseQuickAdapter.addHeaderView(addHeaderView());
        }
        if (addFooterView()!=null){
            baseQuickAdapter.addFooterView(addFooterView());
        }

        baseQuickAdapter.setLoadMoreView(new CustomLoadMoreView());

        fragmentListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe is disabled while page 1 loads, and nothing in this class turns it back
                // on.
                fragmentListRefresh.setRefreshing(true);
                fragmentListRefresh.setEnabled(false);
                mPage = 1;
                getData(1);
            }
        });

        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fragmentListRefresh.setRefreshing(false);
                fragmentListRefresh.setEnabled(false);
                // Example: after page 1, mPage becomes 2 and getData(2) runs, with the refresh
                // spinner cleared and swipe disabled.
                mPage = mPage + 1;
                getData(mPage);
            }
        },fragmentListRecycler);
        //选择动画
        baseQuickAdapter.openLoadAnimation(2);

        fragmentListRecycler.setAdapter(baseQuickAdapter);
        // First load runs after the adapter is attached, so the results have a list to land in.
        mPage = 1;
        getData(mPage);

        setNetworkChangeMonitoring(networkChangeMonitoring = new NetworkChangeMonitoring() {
            @Override
            public void NetworkConnected() {
                // A reconnect restarts the list from page 1.
                mPage = 1;
                getData(mPage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is shared and static: a closed screen must not be reloaded or kept alive.
        removeNetworkChangeMonitoring(networkChangeMonitoring);
    }

    @NonNull
    protected P getPresenter() {
        return mPresenter;
    }


    //添加头
    protected View addHeaderView(){

        // By default no header is added; override to return a view placed above the items.
        return null;

    }

    //添加尾
    protected View addFooterView(){

        // By default no footer is added; override to return a view placed below the items.
        return null;

    }

    protected abstract P bindPresenter();

    public abstract void setTitle(LightActionBar actionBar);

    /**
     * Receives 1 for the first load, a refresh and a reconnect, and the incremented mPage for
     * load-more.
     */
    public abstract void getData(int showpage);

    public abstract BaseQuickAdapter bindAdapter();

}
