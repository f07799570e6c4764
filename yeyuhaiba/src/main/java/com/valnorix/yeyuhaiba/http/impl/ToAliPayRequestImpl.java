/*
 * Requests payment data for one ticket-and-food id under the "ToAliPay" action and hands the
 * response data string, not the message, to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class ToAliPayRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void ToAliPay(LifecycleProvider mProvider, String ticketandfood_id) {
        params = API.getUserParams();
        params.put("ticketandfood_id", ticketandfood_id);
        // There is no onError override, so the subclass only hears about success through this
        // method.
        API.buildRequest(params, "ToAliPay").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                requestOnSuccess(data);
            }
        });
    }
    
}
