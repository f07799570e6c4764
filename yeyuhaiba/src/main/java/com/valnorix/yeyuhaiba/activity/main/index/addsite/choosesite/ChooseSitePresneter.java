/*
 * Adds nothing to BasePresenter: it only hands the lifecycle provider, which is the activity that
 * creates it, to the base constructor.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite.choosesite;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

/**
 * 描述: 选择场所名称
 */
public class ChooseSitePresneter extends BasePresenter<ChooseSiteContract.View> implements ChooseSiteContract.Presenter {
    public ChooseSitePresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
