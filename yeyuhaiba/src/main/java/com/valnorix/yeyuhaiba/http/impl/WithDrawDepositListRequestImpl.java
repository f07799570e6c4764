/*
 * Fetches the withdrawal list under the "withdrawDepositList" action with only the user base
 * parameters, but forwards just the server message string to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class WithDrawDepositListRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void WithDrawDepositList(LifecycleProvider mProvider) {
        params = API.getUserParams();
        // The JSONObject data received here is never read, so callers get no list entries from
        // this path.
        API.buildRequest(params, "withdrawDepositList").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
            	requestOnSuccess(message);
            }
        });
    }
    
}
