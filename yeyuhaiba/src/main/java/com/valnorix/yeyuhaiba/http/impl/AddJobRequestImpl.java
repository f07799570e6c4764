/*
 * Sends an "addJob" request with sid, type and name added to the user parameters; on success the
 * subclass receives the server's message through requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddJobRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {
  
    public void AddJob(LifecycleProvider mProvider, String sid, String type, String name) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("type", type);
        params.put("name", name);

        API.buildRequest(params, "addJob").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                // The response data is discarded; callers see only the message text.
                requestOnSuccess(message);
            }
        });
    }


}
