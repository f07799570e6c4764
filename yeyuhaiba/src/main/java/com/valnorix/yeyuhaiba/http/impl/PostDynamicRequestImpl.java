/*
 * Sends a post for a site, with text content and URLs, and reports the server message. PostDynamic
 * adds sid, content and urls to the user parameters and sends the postDynamic action. On success
 * it passes msg to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

/**
 * 发送动态
 */
public abstract class PostDynamicRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {


    public void PostDynamic(LifecycleProvider mProvider, String sid, String content, String urls) {

        params = API.getUserParams();

        params.put("sid", sid);

        params.put("content", content);

        // urls is a single String, so the caller must join several links into it before the call.
        params.put("urls", urls);

        API.buildRequest(params, "postDynamic").execute(new HTTPCallback<String>(mProvider) {

            @Override
            public void onSuccess(String data, String msg) {

                requestOnSuccess(msg);
            }

        });
    }
}
