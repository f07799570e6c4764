/*
 * Fragment version of the paged list base. It uses the same fragment_list layout, toolbar choice,
 * adapter and layout manager setup, and the same page-1 or next-page calls to getData. The
 * presenter is attached after super.onCreate, before any view exists. onViewInit registers a
 * reconnect listener on the host activity, which must be a BaseActivity for the cast to succeed,
 * and onDestroyView removes it.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.CustomLoadMoreView;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.LightActionBar;

/**
 * Subclasses set showToolbar, NoOtherToolbar and RecyclerType before the view is set up, and
 * implement bindPresenter, setTitle, getData and bindAdapter.
 */
public abstract class BaseListFragment<V extends IView, P extends BasePresenter<V>> extends BaseFragment {

    public BaseQuickAdapter baseQuickAdapter;
    public boolean showToolbar = false;
    /**
     * When this is false and showToolbar is false, the left toolbar goes to setOtherView instead
     * of initToolBar.
     */
    public boolean NoOtherToolbar = true;
    View HeaderView;
    View FooterView;
    @BindView(R.id.fragment_list_toolbar)
    public ImmerseToolBar fragmentListToolbar;
    @BindView(R.id.fragment_list_toolbar_r)
    public ImmerseToolBar fragmentListToolbarR;
    @BindView(R.id.fragment_list_recycler)
    public RecyclerView fragmentListRecycler;
    @BindView(R.id.fragment_list_refresh)
    public SwipeRefreshLayout fragmentListRefresh;
    public int RecyclerType = 0;
    public int mPage = 1;
    private P mPresenter;
    /**
     * Kept so onDestroyView removes only this fragment's listener, not one registered later by
     * another screen.
     */
    private BaseActivity.NetworkChangeMonitoring networkChangeMonitoring;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onViewInit() {
        if (showToolbar) {
            fragmentListToolbarR.setVisibility(View.VISIBLE);
            initToolBar(fragmentListToolbarR);
        } else {
            fragmentListToolbar.setVisibility(View.VISIBLE);
            if (NoOtherToolbar) {
                initToolBar(fragmentListToolbar);
            } else {
                setOtherView(fragmentListToolbar);
            }
        }

        // Here a click on the action bar, not on the toolbar view, scrolls the list back to the
        // top.
        mActionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentListRecycler.scrollToPosition(0);
            }
        });

        setTitle(mActionBar);

        // Same RecyclerType rule as the activity: 0 gives a linear list and a positive value is
        // the column count. Here the layout manager is set before the adapter is built.
        if (RecyclerType == 0) {
            fragmentListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (RecyclerType > 0) {
            fragmentListRecycler.setLayoutManager(new GridLayoutManager(getActivity(), RecyclerType));
        } else {
            fragmentListRecycler.setLayoutManager(new GridLayoutManager(getActivity(), RecyclerType));
        }

        baseQuickAdapter = bindAdapter();

        baseQuickAdapter.setHeaderAndEmpty(true);

        if (addHeaderView() != null) {
            baseQuickAdapter.addHeaderView(addHeaderView());
        }
        if (addFooterView() != null) {
            baseQuickAdapter.addFooterView(addFooterView());
        }

        baseQuickAdapter.setLoadMoreView(new CustomLoadMoreView());

        fragmentListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragmentListRefresh.setRefreshing(true);
                // Swipe stays disabled once a refresh or load-more starts; nothing in this class
                // enables it again.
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
                // Example: mPage 2 becomes 3 and getData(3) runs.
                mPage = mPage + 1;
                getData(mPage);
            }
        }, fragmentListRecycler);
        //选择动画
        baseQuickAdapter.openLoadAnimation(2);

        fragmentListRecycler.setAdapter(baseQuickAdapter);
        mPage = 1;
        // Initial load of page 1, once the adapter is attached.
        getData(mPage);

        ((BaseActivity) getActivity()).setNetworkChangeMonitoring(networkChangeMonitoring = new BaseActivity.NetworkChangeMonitoring() {
            @Override
            public void NetworkConnected() {
                // A reconnect restarts at page 1. The listener replaces whatever sat in the host
                // activity's shared static slot.
                mPage = 1;
                getData(mPage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is shared and static: a destroyed view must not be reloaded or kept alive.
        ((BaseActivity) getActivity()).removeNetworkChangeMonitoring(networkChangeMonitoring);
    }

    @NonNull
    protected P getPresenter() {
        // Returns this fragment's presenter, which is null if bindPresenter returned null.
        return mPresenter;
    }

    //添加头
    protected View addHeaderView() {

        // By default no header is added; override to return a view.
        return null;

    }

    //添加尾
    protected View addFooterView() {

        // By default no footer is added; override to return a view.
        return null;

    }

    /**
     * Empty by default. It is only called when NoOtherToolbar is false, to set up the left toolbar
     * some other way.
     */
    public void setOtherView(ImmerseToolBar fragmentListToolbar) {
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
