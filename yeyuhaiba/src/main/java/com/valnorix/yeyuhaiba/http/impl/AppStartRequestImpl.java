/*
 * Sends the "AppStart" request with only the user parameters and converts the JSON object in the
 * response into an AppStart bean for requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.AppStart;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AppStartRequestImpl extends BaseRequestImpl implements IRequestSuccess<AppStart> {

    public void AppStart(LifecycleProvider mProvider) {
        params = API.getUserParams();
        API.buildRequest(params, "AppStart").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
                // String.valueOf yields the object's JSON text, which fastjson then maps onto the
                // AppStart fields by name.
                AppStart appStart = JSON.parseObject(String.valueOf(data), AppStart.class);
                requestOnSuccess(appStart);
            }
        });
    }

}
