/*
 * Fetches the banner list through "getBanner" with just the user parameters and turns the returned
 * JSON array into Banner beans for requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Banner;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

public abstract class GetBannerRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Banner>> {

    public void GetBanner(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "getBanner").execute(new HTTPCallback<JSONArray>(mProvider) {
            @Override
            public void onSuccess(JSONArray data, String message) {
                // The array is serialized back to JSON text and re-parsed so fastjson can bind
                // each element to a Banner by field name; an empty array gives an empty list.
                List<Banner> mList = JSON.parseArray(data.toJSONString(), Banner.class);
                requestOnSuccess(mList);
            }
        });
    }


}
