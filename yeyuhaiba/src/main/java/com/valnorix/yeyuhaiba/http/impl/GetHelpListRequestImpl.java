/*
 * Fetches one page of the help list as Help beans. GetHelpList adds the page to the user
 * parameters and sends them as the getHelpList action. The parsed reply goes to requestOnSuccess,
 * which the concrete subclass implements.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Help;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 帮助列表
 */
public abstract class GetHelpListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Help>> {

    public void GetHelpList(LifecycleProvider mProvider, String mPage) {

        // Replaces the inherited params field, so each call builds its request from
        // API.getUserParams() rather than from an earlier call's values.
        params = API.getUserParams();

        params.put("mPage", mPage);

        API.buildRequest(params, "getHelpList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Help> helplist = JSON.parseArray(data.toJSONString(), Help.class);
                requestOnSuccess(helplist);
            }
        });
    }
}
