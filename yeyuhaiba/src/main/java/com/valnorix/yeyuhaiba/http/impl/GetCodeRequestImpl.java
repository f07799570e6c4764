/*
 * Asks the server to issue a verification code for a phone number through the
 * "getVerificationCode" action.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class GetCodeRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

    public void GetCode(LifecycleProvider mProvider, String phone) {

        params = API.getUserParams();
        params.put("phone", phone);

        API.buildRequest(params, "getVerificationCode").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                // This request forwards the response data, not the message, to requestOnSuccess,
                // unlike the add and delete requests.
                requestOnSuccess(data);
            }
        });
    }


}
