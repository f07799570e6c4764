/*
 * Adds nothing beyond BasePresenter except passing it the lifecycle provider; the option list is
 * built in the activity.
 */
package com.valnorix.giftbook.ui.add.period;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class EventPeriodPresenter extends BasePresenter<EventPeriodContract.View> implements EventPeriodContract.Presenter {

    public EventPeriodPresenter(LifecycleProvider provider) {
        super(provider);
    }

}
