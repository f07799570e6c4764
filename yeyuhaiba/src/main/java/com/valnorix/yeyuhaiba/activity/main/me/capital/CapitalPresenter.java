/*
 * Turns the view's two requests into HTTP calls: each method builds a new request object whose
 * success callback forwards the result to the bound view, then starts it with the lifecycle
 * provider passed to the constructor.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.GetTicketAndFoodReturn;
import com.valnorix.yeyuhaiba.http.impl.GetTicketAndFoodRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.ToAliPayRequestImpl;

public class CapitalPresenter extends BasePresenter<CapitalContract.View> implements CapitalContract.Presenter {
    /**
     * Both request fields are replaced on each call, so only the latest request object of each
     * kind is kept.
     */
    private GetTicketAndFoodRequestImpl getTicketAndFoodRequest;
    private ToAliPayRequestImpl toAliPayRequest;

    public CapitalPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetTicketAndFood() {

        getTicketAndFoodRequest = new GetTicketAndFoodRequestImpl() {
            @Override
            public void requestOnSuccess(GetTicketAndFoodReturn data) {
                getView().GetTicketAndFoodReturn(data);
            }
        };
        // Only requestOnSuccess is overridden here, so any other outcome is left to the request
        // class.
        getTicketAndFoodRequest.GetTicketAndFood(getProvider());

    }


    @Override
    public void ToAliPay(String ticketandfood_id) {
        toAliPayRequest = new ToAliPayRequestImpl() {
            @Override
            public void requestOnSuccess(String payInfo) {
                getView().ToAliPayReturn(payInfo);
            }
        };
        // The id comes straight from the tapped list item; the order string reaches the view
        // unchanged.
        toAliPayRequest.ToAliPay(getProvider(), ticketandfood_id);
    }
}
