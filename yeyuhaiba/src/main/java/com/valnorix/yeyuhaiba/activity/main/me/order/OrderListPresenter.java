/*
 * Turns each view request into a network request whose success callback hands the result straight
 * back to the view. Each call builds a fresh anonymous request object, stores it in a field, and
 * starts it with the arguments and the lifecycle provider given to the constructor.
 */
package com.valnorix.yeyuhaiba.activity.main.me.order;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Order;
import com.valnorix.yeyuhaiba.http.impl.GetOrderListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.UpdataOrderRequestImpl;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {
    private GetOrderListRequestImpl getOrderListRequest;
    private UpdataOrderRequestImpl updataOrderRequest;

    /**
     * OrderListActivity passes itself here as the provider.
     */
    public OrderListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetOrderList(String mPage) {
        getOrderListRequest = new GetOrderListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Order> orderList) {
                getView().GetOrderListReturn(orderList);
            }
        };
        getOrderListRequest.GetOrderList(getProvider(), mPage);
    }

    @Override
    public void UpdataOrder(String orderid, String mStatus) {
        updataOrderRequest = new UpdataOrderRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().UpdataOrderReturn(data);
            }
        };
        updataOrderRequest.UpdataOrder(getProvider(), orderid, mStatus);
    }
}
