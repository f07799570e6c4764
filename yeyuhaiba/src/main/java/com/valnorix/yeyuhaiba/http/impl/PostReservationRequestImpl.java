/*
 * Posts a reservation. The user base parameters plus clerk, room, time, nick and phone are sent
 * under the "postReservation" action. The callback routes the server message to requestOnSuccess
 * or requestOnError, so a subclass has to implement both.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class PostReservationRequestImpl extends BaseRequestImpl implements IRequestSuccess<String>, IRequestError {

   public void PostReservation(LifecycleProvider mProvider, String clerk, String room, String time, String nick, String phone) {
        // params is the inherited field; it is reassigned from API.getUserParams on each call
        // before the five entries are added.
        params = API.getUserParams();
        params.put("clerk", clerk);
        params.put("room", room);
        params.put("time", time);
        params.put("nick", nick);
        params.put("phone", phone);
        API.buildRequest(params, "postReservation").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
            	requestOnSuccess(message);
            }

            @Override
            public void onError(String message) {
                requestOnError(message);
            }
        });
    }
    
}
