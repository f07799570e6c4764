/*
 * Presenter for MeFragment with no behaviour of its own beyond BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.main.me;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {


    public MePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
