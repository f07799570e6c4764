/*
 * Base class for fragments that have an optional presenter and an inflated layout bound with
 * Butter Knife. onCreate asks the subclass for a presenter and attaches the fragment to it as its
 * view. onCreateView inflates bindLayout(), binds the fields, creates the LightActionBar and then
 * calls onViewInit(), so subclasses can use the bound views and mActionBar there. onDestroy
 * detaches the presenter.
 */
package com.valnorix.yeyuhaiba.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.util.ScreenUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fragment counterpart of BaseActivity: the presenter is attached in onCreate; the layout is
 * inflated and bound in onCreateView, then the action bar is created and onViewInit() runs.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter<V>> extends RxFragment {

    private P mPresenter;

    public LightActionBar mActionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so the subclass is expected to implement V itself.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        ButterKnife.bind(this, view);
        // The action bar is created before onViewInit, so initToolBar can attach it to the toolbar
        // there.
        mActionBar = new LightActionBar(getActivity());
        onViewInit();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @LayoutRes
    protected abstract int bindLayout();

    protected abstract void onViewInit();

    protected abstract P bindPresenter();

    @NonNull
    protected P getPresenter() {
        // Returns null when bindPresenter returned null.
        return mPresenter;
    }

    protected void initToolBar(ImmerseToolBar toolBar) {
        toolBar.setToolbar(mActionBar).setActionBarBackgroud(R.drawable.actionbar_bg).setStatusBarHeight(ScreenUtil.getStatusBarHeight(getActivity()));
    }

    /**
     * Reads assets/location.json as UTF-8; null on IOException.
     */
    public String readJson(Context context) {
        try {
            InputStream is = context.getAssets().open("location.json");
            // The value from available() is used as the asset's size, so the whole file is read
            // into a single buffer.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
    }
}
