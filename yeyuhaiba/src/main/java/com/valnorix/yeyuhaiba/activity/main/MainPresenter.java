/*
 * Presenter for the main screen with no logic of its own; it only hands the lifecycle provider to
 * BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.main;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    public MainPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

}
