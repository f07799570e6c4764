/*
 * Fetches one page of gifts for a mid through "getGiftList" and maps the returned JSON array onto
 * Gift beans for requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

public abstract class GetGiftListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Gift>> {

    public void GetGiftList(LifecycleProvider mProvider, String mid, String mPage) {

        params = API.getUserParams();
        params.put("mid", mid);
        // This list is keyed by mid rather than the sid the other list requests send, and the page
        // goes as a string under mPage.
        params.put("mPage", mPage);

        API.buildRequest(params, "getGiftList").execute(new HTTPCallback<JSONArray>(mProvider) {
            @Override
            public void onSuccess(JSONArray data, String message) {
                // String.valueOf gives the array's JSON text, the same input the other list
                // requests obtain with toJSONString.
                List<Gift> mList = JSON.parseArray(String.valueOf(data), Gift.class);
                requestOnSuccess(mList);
            }
        });
    }


}
