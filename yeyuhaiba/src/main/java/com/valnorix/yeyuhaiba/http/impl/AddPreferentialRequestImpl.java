/*
 * Sends an "addPreferential" request with sid, content and url added to the user parameters, the
 * same keys the activity request uses, and hands the server's message to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddPreferentialRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {
  
    public void AddPreferential(LifecycleProvider mProvider, String sid, String content, String url) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("content", content);
        params.put("url", url);

        API.buildRequest(params, "addPreferential").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                // No onError override is given here, so only successful responses are forwarded to
                // the subclass.
                requestOnSuccess(message);
            }
        });
    }


}
