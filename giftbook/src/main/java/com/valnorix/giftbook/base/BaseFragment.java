/*
 * Fragment counterpart of the activity base. onCreate creates and attaches the presenter, and
 * onCreateView inflates bindLayout and binds ButterKnife to that view. onActivityCreated then
 * builds mActionBar and calls onViewInit, so subclass setup runs with views bound and the host
 * activity available.
 */
package com.valnorix.giftbook.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.utils.ScreenUtil;
import com.valnorix.giftbook.view.ActionBar;
import com.valnorix.giftbook.view.ImmerseToolBar;

public abstract class BaseFragment<V extends IView, P extends BasePresenter<V>> extends RxFragment {
    
    private P mPresenter;
    
    protected ActionBar mActionBar;
    
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mPresenter = bindPresenter();
        
        if (mPresenter != null){
            // The cast is unchecked, so the subclass must implement V.
            mPresenter.attachView((V) this);
        }
    }

    protected abstract P bindPresenter();

    @NonNull
    protected P getPresenter() {
        return mPresenter;
    }

    @LayoutRes
    protected abstract int bindLayout();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(bindLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActionBar = new ActionBar(getActivity());
        onViewInit();
    }

    protected abstract void onViewInit();
    /**
     * 在子类中初始化
     * @param immerseToolBar
     */
    protected void initToolBar(ImmerseToolBar immerseToolBar) {
        // Call only from onViewInit or later, since mActionBar is null before onActivityCreated.
        immerseToolBar.setToolbar(mActionBar).setActionBarBackgroud(R.color.c_ffffff).setStatusBarHeight(
                ScreenUtil.getStatusBarHeight(getActivity()));
    }
    // dp转为px
    public int dp2px(float dp){
        // The cast truncates: at density 2.0, 10.5 dp gives 21 px, but 10.3 dp gives 20 px (from
        // 20.6); an attached activity is required.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, this.getActivity().getResources().getDisplayMetrics());
    }
}
