/*
 * Sends an "addEmployee" request with sid, rooms, leader and crews added to the user parameters.
 * Both outcomes are routed to the subclass: success messages to requestOnSuccess and error
 * messages to requestOnError.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddEmployeeRequestImpl extends BaseRequestImpl implements IRequestSuccess<String>, IRequestError {
  
    public void AddEmployee(LifecycleProvider mProvider, String sid, String rooms, String leader, String crews) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("rooms", rooms);
        params.put("leader", leader);
        params.put("crews", crews);

        API.buildRequest(params, "addEmployee").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                requestOnSuccess(message);
            }

            @Override
            public void onError(String message) {
                // This callback overrides onError, unlike the success-only request classes, so
                // failures reach the subclass carrying the server's message.
                requestOnError(message);
            }
        });
    }


}
