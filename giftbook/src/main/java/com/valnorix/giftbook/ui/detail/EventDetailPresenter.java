/*
 * Presenter for the detail screen with no logic of its own; it only hands the lifecycle provider
 * to BasePresenter.
 */
package com.valnorix.giftbook.ui.detail;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class EventDetailPresenter extends BasePresenter<EventDetailContract.View> implements EventDetailContract.Presenter {
    public EventDetailPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }
}
