package com.valnorix.giftbook.base;

import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly; presenters check getBaseView() before calling getView().
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private Reference<V> mView;

    /**
     * Callers pass their activity or fragment; no presenter here binds an Observable to it.
     */
    public BasePresenter(LifecycleProvider provider) {
    }

    @Override
    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public V getView() {
        return mView == null ? null : mView.get();
    }

    public Reference<V> getBaseView() {
        return mView;
    }
}
