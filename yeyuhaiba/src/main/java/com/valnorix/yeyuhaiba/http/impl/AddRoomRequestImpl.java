/*
 * Sends an "addRoom" request with sid and name added to the user parameters and, on success,
 * passes the server's message to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddRoomRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {
  
    public void AddRoom(LifecycleProvider mProvider, String sid, String name) {

        // params is an inherited field that is reassigned here before any values are put into it.
        params = API.getUserParams();
        params.put("sid", sid);
        params.put("name", name);

        API.buildRequest(params, "addRoom").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                requestOnSuccess(message);
            }
        });
    }


}
