/*
 * Sends an "addActivitie" request carrying sid, content and url on top of the user parameters, and
 * passes the server's message to the subclass's requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddActivitieRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {
  
    public void AddActivitie(LifecycleProvider mProvider, String sid, String content, String url) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("content", content);
        params.put("url", url);

        API.buildRequest(params, "addActivitie").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                // Only the message string is forwarded; the data field of the response is ignored.
                requestOnSuccess(message);
            }
        });
    }


}
