/*
 * Presenter for the single-value editor; it adds nothing to BasePresenter and only passes the
 * lifecycle provider up to it.
 */
package com.valnorix.yeyuhaiba.activity.util.singleeditor;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

public class SingleEditorPresenter extends BasePresenter<SingleEditorContract.View> implements SingleEditorContract.Presenter {


    public SingleEditorPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
