package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

/**
 * This class implements IRequestError as well, so a subclass hears about both success and failure
 * of addSite.
 */
public abstract class AddSiteRequestImpl extends BaseRequestImpl implements IRequestSuccess<String>, IRequestError {
  
    /**
     * The method takes eleven String parameters in a row. Callers must keep this order, because
     * swapped arguments still compile.
     */
    public void AddSite(LifecycleProvider mProvider, String name, String type, String province, String city, String district, String address, String longitudeandlatitude, String opentime, String cellphonenumber, String phonenumber, String urls) {

        params = API.getUserParams();
        params.put("name", name, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("province", province, new boolean[0]);
        params.put("city", city, new boolean[0]);
        params.put("district", district, new boolean[0]);
        params.put("address", address, new boolean[0]);
        // longitudeandlatitude is one combined string, and it is sent without being split or
        // checked.
        params.put("longitudeandlatitude", longitudeandlatitude, new boolean[0]);
        params.put("opentime", opentime, new boolean[0]);
        params.put("cellphonenumber", cellphonenumber, new boolean[0]);
        params.put("phonenumber", phonenumber, new boolean[0]);
        params.put("urls", urls, new boolean[0]);

        API.buildRequest(params, "addSite").execute(new HTTPCallback<String>(mProvider) {
            @Override
            public void onSuccess(String data, String message) {
                requestOnSuccess(message);
            }

            @Override
            public void onError(String message) {
                // Errors reach the subclass as message text only.
                requestOnError(message);
            }
        });
    }


}
