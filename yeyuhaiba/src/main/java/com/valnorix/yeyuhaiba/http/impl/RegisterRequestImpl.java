/*
 * Registers an account by sending phone, password and code with the user base parameters under the
 * "Register" action.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class RegisterRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void Register(LifecycleProvider mProvider, String phone, String password, String code) {
        params = API.getUserParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        API.buildRequest(params, "Register").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                // Unlike the message-forwarding requests, this passes the response data string to
                // requestOnSuccess; the message is discarded and failures are not forwarded.
                requestOnSuccess(data);
            }
        });
    }
    
}
