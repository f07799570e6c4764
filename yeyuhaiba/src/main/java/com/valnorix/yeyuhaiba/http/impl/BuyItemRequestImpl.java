/*
 * Sends a "buyItem" request containing only the user parameters, with no item details added here.
 * The response is typed as JSONObject but is not read, and only the message reaches
 * requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class BuyItemRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

    public void BuyItem(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "buyItem").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
                requestOnSuccess(message);
            }
        });
    }


}
