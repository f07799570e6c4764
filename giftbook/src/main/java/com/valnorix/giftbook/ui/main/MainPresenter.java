/*
 * Presenter for MainActivity with no logic of its own; it only hands the lifecycle provider to
 * BasePresenter.
 */
package com.valnorix.giftbook.ui.main;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter{
    public MainPresenter(LifecycleProvider lifecyle) {
        super(lifecyle);
    }
}
