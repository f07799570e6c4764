package com.valnorix.yeyuhaiba.base;

import com.trello.rxlifecycle.LifecycleProvider;

/**
 * Holds the attached view and the activity or fragment whose lifecycle the requests follow.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private V mView;
    private LifecycleProvider mProvider;

    public BasePresenter(LifecycleProvider provider) {
        mProvider = provider;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public V getView() {
        return mView;
    }

    public LifecycleProvider getProvider() {
        return mProvider;
    }
}
