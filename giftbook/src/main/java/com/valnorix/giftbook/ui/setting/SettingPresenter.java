/*
 * Settings presenter with no behaviour of its own; its constructor only hands the
 * LifecycleProvider, here the activity, to BasePresenter.
 */
package com.valnorix.giftbook.ui.setting;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }
}
