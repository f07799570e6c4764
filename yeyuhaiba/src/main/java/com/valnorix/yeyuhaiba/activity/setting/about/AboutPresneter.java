/*
 * About-screen presenter with no methods of its own; it only passes the lifecycle provider to
 * BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.setting.about;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

/**
 * 关于界面
 */

public class AboutPresneter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {
    public AboutPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
