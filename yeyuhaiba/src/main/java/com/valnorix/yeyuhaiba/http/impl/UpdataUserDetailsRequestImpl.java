/*
 * Pushes a profile update. Seventeen caller strings are added to the user base parameters and sent
 * under the "updataUserDetails" action. The server's message is routed to requestOnSuccess and any
 * error message to requestOnError. A subclass supplies both handlers, since the class is abstract
 * and implements both listener interfaces.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class UpdataUserDetailsRequestImpl extends BaseRequestImpl implements IRequestSuccess<String>, IRequestError {

   /**
    * Arguments are positional and all of type String, so swapping two at a call site still
    * compiles. Each one lands under a key matching its parameter name, for example nick under
    * "nick" and flag under "flag".
    */
   public void UpdataUserDetails(LifecycleProvider mProvider, String phone, String password, String code, String nick, String status, String avatar, String longitudeandlatitude, String gender, String birth, String address, String occupation, String manifesto, String photo, String alipayaccount, String invitecode, String chatid, String flag) {
        params = API.getUserParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("nick", nick);
        params.put("status", status);
        params.put("avatar", avatar);
        params.put("longitudeandlatitude", longitudeandlatitude);
        params.put("gender", gender);
        params.put("birth", birth);
        params.put("address", address);
        params.put("occupation", occupation);
        params.put("manifesto", manifesto);
        params.put("photo", photo);
        params.put("alipayaccount", alipayaccount);
        params.put("invitecode", invitecode);
        params.put("chatid", chatid);
        params.put("flag", flag);
        // The listener receives the message; the data is ignored and errors are forwarded to
        // requestOnError.
        API.buildRequest(params, "updataUserDetails").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
            	requestOnSuccess(message);
            }
            @Override
            public void onError(String message){
                requestOnError(message);
            }
        });
    }
    
}
