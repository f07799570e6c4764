/*
 * Declares both halves of the order list screen: the view's callbacks for a fetched page and for a
 * confirmed status change, and the presenter requests that trigger them.
 */
package com.valnorix.yeyuhaiba.activity.main.me.order;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Order;

import java.util.List;

public class OrderListContract {
    interface View extends IView {
        void GetOrderListReturn(List<Order> orderList);
        void UpdataOrderReturn(String msg);
    }

    interface Presenter extends IPresenter<OrderListContract.View> {
        void GetOrderList(String mPage);
        void UpdataOrder(String orderid, String mStatus);
    }
}
