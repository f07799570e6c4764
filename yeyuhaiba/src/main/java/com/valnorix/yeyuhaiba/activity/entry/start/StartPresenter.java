/*
 * Start screen presenter that fetches the startup data and forwards each successful result to the
 * view's setAppStart.
 */
package com.valnorix.yeyuhaiba.activity.entry.start;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.AppStart;
import com.valnorix.yeyuhaiba.http.impl.AppStartRequestImpl;

public class StartPresenter extends BasePresenter<StartContract.View> implements StartContract
        .Presenter {
    public StartPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    private AppStartRequestImpl appStartRequest;

    @Override
    public void getAppStart() {
        // Each call replaces the stored request; the request runs under the lifecycle provider
        // that BasePresenter holds.
        appStartRequest = new AppStartRequestImpl() {
            @Override
            public void requestOnSuccess(AppStart data) {
                getView().setAppStart(data);
            }
        };
        appStartRequest.AppStart(getProvider());
    }
}
