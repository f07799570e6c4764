/*
 * Fetches one page of the user's purchase orders as Order beans. GetOrderList adds the page to the
 * user parameters and sends the getOrderList action. The parsed list goes to requestOnSuccess,
 * which a concrete subclass implements.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Order;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 购买订单列表
 */
public abstract class GetOrderListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Order>> {

    public void GetOrderList(LifecycleProvider mProvider, String mPage) {

        params = API.getUserParams();

        params.put("mPage", mPage);

        API.buildRequest(params, "getOrderList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                // toJSONString turns the array back into text that fastjson binds element by
                // element to Order; the callback adds no filtering or sorting.
                List<Order> orderlist = JSON.parseArray(data.toJSONString(), Order.class);
                requestOnSuccess(orderlist);
            }
        });
    }
}
