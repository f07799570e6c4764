/*
 * Sends a gift and reports the server's message. GiveGift adds mid and type to the user parameters
 * and sends the giveGift action. On success it passes msg, not data, to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

/**
 * 送礼物
 */
public abstract class GiveGiftRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

    public void GiveGift(LifecycleProvider mProvider, String mid, String type) {

        params = API.getUserParams();

        params.put("mid", mid);
        params.put("type", type);

        API.buildRequest(params, "giveGift").execute(new HTTPCallback<String>(mProvider) {

            @Override
            public void onSuccess(String data, String msg) {
                // The data string is ignored; only the message text reaches the subclass.
                requestOnSuccess(msg);
            }
        });
    }
}
