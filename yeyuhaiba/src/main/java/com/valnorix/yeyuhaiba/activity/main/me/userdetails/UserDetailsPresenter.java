/*
 * Connects the user-details screen to its HTTP requests. Each method builds a new anonymous
 * request object whose requestOnSuccess forwards the data to the matching View callback, then
 * starts that request with the lifecycle provider held by BasePresenter. Each field keeps only the
 * most recent request of its kind, and a repeated call replaces the reference. Only success is
 * overridden here, so these methods contain no failure handling. The view is fetched with
 * getView() only when a response arrives.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.bean.TypeGift;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.http.impl.AddRelationRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetGiftListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetGiftTypeListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetUserDetailsRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GiveGiftRequestImpl;

import java.util.List;

public class UserDetailsPresenter extends BasePresenter<UserDetailsContract.View> implements UserDetailsContract.Presenter {

    private GetUserDetailsRequestImpl getUserDetailsRequest;

    private GetGiftListRequestImpl getGiftListRequest;

    private AddRelationRequestImpl addRelationRequest;

    private GetGiftTypeListRequestImpl getGiftTypeListRequest;

    private GiveGiftRequestImpl giveGiftRequest;

    /**
     * The activity passes itself as the lifecycle provider when it binds the presenter.
     */
    public UserDetailsPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void GetUserDetails(String mid) {
        getUserDetailsRequest = new GetUserDetailsRequestImpl() {
            @Override
            public void requestOnSuccess(User user) {
                getView().GetUserDetailsReturn(user);
            }
        };
        // The member id is passed through unchanged; the response goes to GetUserDetailsReturn.
        getUserDetailsRequest.GetUserDetails(getProvider(),mid);
    }

    @Override
    public void GetGiftList(String mid, String mPage) {
        getGiftListRequest = new GetGiftListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Gift> data) {
                getView().GetGiftListReturn(data);
            }
        };
        // The page arrives already converted to a string, e.g. "1" for the first page.
        getGiftListRequest.GetGiftList(getProvider(),mid,mPage);
    }

    @Override
    public void AddRelation(String type, String mid) {
        addRelationRequest = new AddRelationRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().AddRelationReturn(data);
            }
        };
        // The type is a relation code string; the activity sends "2" from its follow item.
        addRelationRequest.AddRelation(getProvider(),type,mid);
    }

    @Override
    public void GetGiftTypeList() {
        getGiftTypeListRequest = new GetGiftTypeListRequestImpl() {
            @Override
            public void requestOnSuccess(List<TypeGift> data) {
                getView().GetGiftTypeListReturn(data);
            }
        };
        // Takes no arguments; the activity caches the returned list in Config.typeGiftList.
        getGiftTypeListRequest.GetGiftTypeList(getProvider());
    }

    @Override
    public void GiveGift(String mid, String type) {
        giveGiftRequest = new GiveGiftRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().GiveGiftReturn(data);
            }
        };
        // The type is the chosen TypeGift's type code; the activity inserts its locally built gift
        // when GiveGiftReturn fires.
        giveGiftRequest.GiveGift(getProvider(),mid,type);
    }
}
