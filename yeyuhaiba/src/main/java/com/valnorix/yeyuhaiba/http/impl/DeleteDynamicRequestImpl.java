/*
 * Sends a "deleteDynamic" request built solely from the user parameters and forwards the server's
 * message to requestOnSuccess. The JSONObject payload is left unread.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class DeleteDynamicRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

    public void DeleteDynamic(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "deleteDynamic").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
                requestOnSuccess(message);
            }
        });
    }


}
