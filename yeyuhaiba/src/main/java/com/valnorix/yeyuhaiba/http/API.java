package com.valnorix.yeyuhaiba.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.util.Preferences;

/**
 * Builds the app's server requests: POST to the base URL plus the endpoint name.
 */
public class API {

    //公共参数：用户id和token
    public static HttpParams getUserParams() {
        HttpParams params = new HttpParams();
        params.put("userid", Preferences.getUserId());
        params.put("token", Preferences.getAuthToken());
        return params;
    }

    public static PostRequest buildRequest(HttpParams params, String name) {
        return OkGo.post(Config.BASE_URL + name).params(params);
    }
}
