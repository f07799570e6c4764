/*
 * Fetches ticket and food information as a single GetTicketAndFoodReturn object. GetTicketAndFood
 * sends only the user parameters as the getTicketAndFood action. Unlike the list requests, the
 * callback expects a JSON object and parses it with parseObject before calling requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.GetTicketAndFoodReturn;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

/**
 * 门票餐饮信息
 */
public abstract class GetTicketAndFoodRequestImpl extends BaseRequestImpl implements IRequestSuccess<GetTicketAndFoodReturn> {

    public void GetTicketAndFood(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "getTicketAndFood").execute(new HTTPCallback<JSONObject>(mProvider) {

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // The object's fields are bound by name to GetTicketAndFoodReturn, so that class's
                // shape must match the reply.
                GetTicketAndFoodReturn getticketandfoodreturn = JSON.parseObject(data.toJSONString(), GetTicketAndFoodReturn.class);
                requestOnSuccess(getticketandfoodreturn);
            }
        });
    }
}
