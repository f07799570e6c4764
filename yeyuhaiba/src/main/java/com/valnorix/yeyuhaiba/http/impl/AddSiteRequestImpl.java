/*
 * Submits a new site through the "addSite" action by adding eleven caller-supplied strings to the
 * user parameters: name and type, the address parts, coordinates, opening time, phone numbers and
 * urls. Success messages go to requestOnSuccess and error messages go to requestOnError, and the
 * subclass implements both.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class AddSiteRequestImpl extends BaseRequestImpl implements IRequestSuccess<String>, IRequestError {
  
    public void AddSite(LifecycleProvider mProvider, String name, String type, String province, String city, String district, String address, String longitudeandlatitude, String opentime, String cellphonenumber, String phonenumber, String urls) {

        params = API.getUserParams();
        params.put("name", name);
        params.put("type", type);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        // Longitude and latitude travel together as one string under a single key, so the caller
        // must combine them into the format the server reads.
        params.put("longitudeandlatitude", longitudeandlatitude);
        params.put("opentime", opentime);
        params.put("cellphonenumber", cellphonenumber);
        params.put("phonenumber", phonenumber);
        params.put("urls", urls);

        API.buildRequest(params, "addSite").execute(new HTTPCallback<String>(mProvider) {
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
