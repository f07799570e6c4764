/*
 * Runs the two list requests for the activities screen, one for activities and one for offers,
 * each in the same shape. Each call builds a one-off request whose success callback passes the
 * resulting Activitie list to the matching view method.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.activities;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Activitie;
import com.valnorix.yeyuhaiba.http.impl.GetActivitieListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetPreferentialListRequestImpl;

import java.util.List;

public class ActivitiesLisPresneter extends BasePresenter<ActivitiesListContract.View> implements ActivitiesListContract.Presenter {
    private GetActivitieListRequestImpl getActivitieListRequest;
    private GetPreferentialListRequestImpl getPreferentialListRequest;

    public ActivitiesLisPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetActivitieList(String sid, String mPage) {
        getActivitieListRequest = new GetActivitieListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Activitie> activitieList) {
                getView().GetActivitieListReturn(activitieList);
            }
        };
        getActivitieListRequest.GetActivitieList(getProvider(), sid, mPage);
    }

    @Override
    public void GetPreferentialList(String sid, String mPage) {
        // Offers come back as Activitie objects too, so the view can render both lists with the
        // same item layout.
        getPreferentialListRequest = new GetPreferentialListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Activitie> activitieList) {
                getView().GetPreferentialListReturn(activitieList);
            }
        };
        // Tied to the lifecycle provider given in the constructor, like the activity request.
        getPreferentialListRequest.GetPreferentialList(getProvider(), sid, mPage);
    }
}
