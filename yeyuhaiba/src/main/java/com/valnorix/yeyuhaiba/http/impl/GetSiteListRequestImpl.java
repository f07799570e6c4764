/*
 * Searches sites by region, keyword and type, one page at a time, and delivers the matches as Site
 * beans. GetSiteList adds these filters to the user parameters, plus the current latitude and
 * longitude from MyApplication.mAmapLocation. It then sends the getSiteList action and passes the
 * parsed list to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 场地列表
 */
public abstract class GetSiteListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Site>> {

    public void GetSiteList(LifecycleProvider mProvider, String province, String city, String district, String keyword, String type, String mPage) {

        params = API.getUserParams();

        params.put("province", province);

        params.put("city", city);

        params.put("district", district);

        params.put("keyword", keyword);

        params.put("type", type);

        params.put("mPage", mPage);

        // The coordinates are read from the shared static location while the request is built.
        // mAmapLocation must therefore be set before GetSiteList is called, or getLatitude throws
        // a NullPointerException.
        params.put("latitude", MyApplication.mAmapLocation.getLatitude());

        params.put("longitude", MyApplication.mAmapLocation.getLongitude());

        API.buildRequest(params, "getSiteList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Site> sitelist = JSON.parseArray(data.toJSONString(), Site.class);
                requestOnSuccess(sitelist);
            }
        });
    }
}
