/*
 * Sends an order id and a status string under the "updataOrder" action, along with the user base
 * parameters, and forwards the server message to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class UpdataOrderRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {

   public void UpdataOrder(LifecycleProvider mProvider, String orderid, String status) {
        params = API.getUserParams();
        params.put("orderid", orderid);
        params.put("status", status);
        // The action string is passed verbatim to API.buildRequest; response data is ignored and
        // only success is forwarded.
        API.buildRequest(params, "updataOrder").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
            	requestOnSuccess(message);
            }
        });
    }
    
}
