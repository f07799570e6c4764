/*
 * Calls the "UpdataPassword" action with only the user base parameters and reports the server
 * message through requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class UpdataPasswordRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void UpdataPassword(LifecycleProvider mProvider) {
        params = API.getUserParams();
        // The callback is typed JSONObject even though the listener takes String; the parsed data
        // is never read, and only the message is forwarded.
        API.buildRequest(params, "UpdataPassword").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
            	requestOnSuccess(message);
            }
        });
    }
    
}
