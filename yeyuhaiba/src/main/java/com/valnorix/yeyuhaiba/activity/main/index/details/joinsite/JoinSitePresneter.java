/*
 * Presenter that submits the join-site request and reports the outcome to the attached view. Each
 * AddEmployee call builds a new request whose error callback turns the message into a Throwable
 * for onError. Its success callback passes the returned text to AddEmployeeReturn. The request
 * then starts with the lifecycle provider given at construction.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.http.impl.AddEmployeeRequestImpl;

public class JoinSitePresneter extends BasePresenter<JoinSiteContract.View> implements JoinSiteContract.Presenter {
    private AddEmployeeRequestImpl addEmployeeRequest;
    public JoinSitePresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void AddEmployee(String sid, String rooms, String leader, String crews) {
        addEmployeeRequest = new AddEmployeeRequestImpl() {
            @Override
            public void requestOnError(String message) {
                // Wrapping the message in a Throwable reaches the view's onError, which hides the
                // activity's loading overlay.
                getView().onError(new Throwable(message));
            }

            @Override
            public void requestOnSuccess(String data) {
                // The returned text becomes the success toast before the activity finishes.
                getView().AddEmployeeReturn(data);
            }
        };
        addEmployeeRequest.AddEmployee(getProvider(),sid,rooms,leader,crews);
    }
}
