/*
 * Fetches one page of ticket or food items as Food beans. GetTicketAndFoodList adds type and page
 * to the user parameters and sends the getTicketAndFoodList action. The parsed list is passed to
 * requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Food;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 门票餐饮列表
 */
public abstract class GetTicketAndFoodListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Food>> {

    public void GetTicketAndFoodList(LifecycleProvider mProvider, String type, String mPage) {

        params = API.getUserParams();

        // type decides which kind of item the server lists, yet every reply is bound to Food
        // whatever its value.
        params.put("type", type);

        params.put("mPage", mPage);

        API.buildRequest(params, "getTicketAndFoodList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Food> foodlist = JSON.parseArray(data.toJSONString(), Food.class);
                requestOnSuccess(foodlist);
            }
        });
    }
}
