/*
 * Presenter that fetches one page of dynamic entries for a site and hands the list to the attached
 * view. Each GetDynamicList call builds a fresh request object whose success callback forwards the
 * list to GetDynamicListReturn. It then starts that request with the lifecycle provider given at
 * construction.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.dynamic;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.http.impl.GetDynamicListRequestImpl;

import java.util.List;

public class DynamicListresneter extends BasePresenter<DynamicListContract.View> implements DynamicListContract.Presenter {
    private GetDynamicListRequestImpl getDynamicListRequest;
    public DynamicListresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetDynamicList(String sid, String mPage) {
        // A new request replaces the field on every call; this anonymous subclass overrides only
        // the success callback.
        getDynamicListRequest = new GetDynamicListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Dynamic> dynamicList) {
                getView().GetDynamicListReturn(dynamicList);
            }
        };
        // The provider from the constructor goes with every request, linking it to the owning
        // screen's lifecycle.
        getDynamicListRequest.GetDynamicList(getProvider(),sid, mPage);
    }
}
