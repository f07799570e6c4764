/*
 * Fetches one page of a site's jobs and forwards the list to the view.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Job;
import com.valnorix.yeyuhaiba.http.impl.GetJobListRequestImpl;

import java.util.List;

public class ChooseJobPresneter extends BasePresenter<ChooseJobContract.View> implements ChooseJobContract.Presenter {

    private GetJobListRequestImpl getJobListRequest;

    public ChooseJobPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetJobList(String sid, String type, String mPage) {
        // A fresh request object is built on each call and stored in the field, replacing the
        // previous reference. Only the success callback is overridden here, so the view sees a
        // result only through GetJobListReturn.
        getJobListRequest = new GetJobListRequestImpl() {
            @Override

            public void requestOnSuccess(List<Job> jobList) {
                getView().GetJobListReturn(jobList);
            }
        };
        getJobListRequest.GetJobList(getProvider(), sid, type, mPage);
    }

}
