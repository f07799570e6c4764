/*
 * Presenter for the settings screen that only passes its lifecycle provider to the base class and
 * adds no behavior of its own.
 */
package com.valnorix.giftbook.ui.main.more;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter {

    public MorePresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }
}
