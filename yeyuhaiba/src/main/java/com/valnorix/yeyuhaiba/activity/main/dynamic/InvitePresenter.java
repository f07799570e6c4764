/*
 * Presenter for the invite tab with no logic of its own; it only hands the lifecycle provider to
 * BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.main.dynamic;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class InvitePresenter extends BasePresenter<InviteContract.View> implements InviteContract.Presenter {
    public InvitePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

}
