/*
 * Maps each of the three roster requests onto its own network request and forwards a successful
 * result to the view. Each call builds a new anonymous request, keeps it in a field and starts it
 * with the lifecycle provider from the constructor. Relation and employee lists both yield users,
 * so both reach the view through GetEmployeeListReturn. Visitors come back through their own
 * callback.
 */
package com.valnorix.yeyuhaiba.activity.main.me.roster;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.http.impl.GetEmployeeListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetRelationListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetSiteVisitorListRequestImpl;

import java.util.List;

public class RosterListPresenter extends BasePresenter<RosterListContract.View> implements RosterListContract.Presenter {

    private GetRelationListRequestImpl getRelationListRequest;
    private GetEmployeeListRequestImpl getEmployeeListRequest;
    private GetSiteVisitorListRequestImpl getSiteVisitorListRequest;

    public RosterListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetRelationList(String type, String mPage) {
        getRelationListRequest = new GetRelationListRequestImpl() {
            @Override
            public void requestOnSuccess(List<User> data) {
                // Sent to the employee callback because a relation list is also a list of users
                // and fills the same rows.
                getView().GetEmployeeListReturn(data);
            }
        };
        getRelationListRequest.GetRelationList(getProvider(), type, mPage);
    }

    @Override
    public void GetEmployeeList(String sid, String mPage) {
        getEmployeeListRequest = new GetEmployeeListRequestImpl() {
            @Override
            public void requestOnSuccess(List<User> data) {
                // Delivers the page unchanged; in group mode the view marks already-selected users
                // on it.
                getView().GetEmployeeListReturn(data);
            }
        };
        getEmployeeListRequest.GetEmployeeList(getProvider(), sid, mPage);
    }
    @Override
    public void GetSiteVisitorList(String sId, String mPage) {
        getSiteVisitorListRequest = new GetSiteVisitorListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Visitor> data) {
                // Visitors have their own row type, so they use the separate callback.
                getView().GetSiteVisitorListReturn(data);
            }
        };
        getSiteVisitorListRequest.GetSiteVisitorList(getProvider(), sId, mPage);
    }
}
