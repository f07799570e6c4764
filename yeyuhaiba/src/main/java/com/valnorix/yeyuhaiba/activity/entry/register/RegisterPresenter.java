/*
 * Register screen presenter with no behavior of its own; it only passes the lifecycle provider to
 * BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.entry.register;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    public RegisterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
