/*
 * Sends an "addRelation" request with type and passivity added to the user parameters; no sid is
 * sent. On success the server's message goes to the subclass's requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddRelationRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {
  
    public void AddRelation(LifecycleProvider mProvider, String type, String passivity) {

        params = API.getUserParams();
        params.put("type", type);
        params.put("passivity", passivity);

        API.buildRequest(params, "addRelation").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                requestOnSuccess(message);
            }
        });
    }


}
