/*
 * Sends a feedback submission. The user's base parameters and five caller strings go out under the
 * "postFeedback" action, and on success the server's message string is handed to the subclass
 * through requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class PostFeedBackRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void PostFeedBack(LifecycleProvider mProvider, String type, String sid, String mid, String content, String urls) {
        params = API.getUserParams();
        params.put("type", type);
        params.put("sid", sid);
        params.put("mid", mid);
        params.put("content", content);
        params.put("urls", urls);
        // No onError is overridden, so only successful responses reach the subclass, and the
        // response data is ignored.
        API.buildRequest(params, "postFeedback").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
            	requestOnSuccess(message);
            }
        });
    }
    
}
