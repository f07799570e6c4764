/*
 * Presenter for the login screen; it only passes the lifecycle provider to BasePresenter and
 * defines no requests.
 */
package com.valnorix.yeyuhaiba.activity.entry.login;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
