/*
 * Presenter for the change-password screen that only passes the lifecycle provider to
 * BasePresenter and adds no requests.
 */
package com.valnorix.yeyuhaiba.activity.entry.changepassword;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    public ChangePasswordPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
