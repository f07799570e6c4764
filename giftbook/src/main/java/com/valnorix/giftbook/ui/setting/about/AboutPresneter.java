/*
 * Contact-screen presenter with no behaviour of its own; its constructor only passes the
 * LifecycleProvider, the activity, to BasePresenter.
 */
package com.valnorix.giftbook.ui.setting.about;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class AboutPresneter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {

    public AboutPresneter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }
}
