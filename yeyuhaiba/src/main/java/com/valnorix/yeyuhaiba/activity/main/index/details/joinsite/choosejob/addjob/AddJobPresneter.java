/*
 * Submits a new job name for a site and passes the server's reply string back to the view.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.addjob;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.http.impl.AddJobRequestImpl;

public class AddJobPresneter extends BasePresenter<AddJobContract.View> implements AddJobContract.Presenter {

    private AddJobRequestImpl addJobRequest;

    public AddJobPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void AddJob(String sid, String type, String name) {
        // Only the success callback is overridden, so the view hears back only through
        // AddJobReturn, whose string the activity uses as the new job's id.
        addJobRequest = new AddJobRequestImpl() {
            @Override

            public void requestOnSuccess(String message) {
                getView().AddJobReturn(message);
            }
        };
        addJobRequest.AddJob(getProvider(), sid, type, name);
    }

}
