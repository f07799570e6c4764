/*
 * Presenter for the remark screen with no logic of its own; it only hands the lifecycle provider
 * to BasePresenter.
 */
package com.valnorix.giftbook.ui.add.remark;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class EventRemarkPresenter extends BasePresenter<EventRemarkContract.View> implements EventRemarkContract.Presenter {
    public EventRemarkPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }
}
