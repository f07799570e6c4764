/*
 * Fetches one page of visitors for a site as Visitor beans. GetSiteVisitorList adds sid and page
 * to the user parameters and sends the getSiteVisitorList action. The parsed list is passed to
 * requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 场地游客列表
 */
public abstract class GetSiteVisitorListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Visitor>> {

    public void GetSiteVisitorList(LifecycleProvider mProvider, String sid, String mPage) {

        params = API.getUserParams();

        // To page through one site's visitors, pass the same sid with successive page values.
        params.put("sid", sid);

        params.put("mPage", mPage);

        API.buildRequest(params, "getSiteVisitorList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Visitor> visitorlist = JSON.parseArray(data.toJSONString(), Visitor.class);
                requestOnSuccess(visitorlist);
            }
        });
    }
}
