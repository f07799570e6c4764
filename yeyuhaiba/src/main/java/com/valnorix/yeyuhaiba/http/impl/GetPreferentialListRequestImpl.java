/*
 * Fetches one page of offers for a site, delivered as Activitie beans. GetPreferentialList adds
 * sid and page to the user parameters and sends the getPreferentialList action. The parsed list is
 * passed to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Activitie;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 优惠列表
 */
public abstract class GetPreferentialListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Activitie>> {

    public void GetPreferentialList(LifecycleProvider mProvider, String sid, String mPage) {

        params = API.getUserParams();

        // sid chooses which site's offers are returned; it and the page are the only values added
        // beyond the user parameters.
        params.put("sid", sid);

        params.put("mPage", mPage);

        API.buildRequest(params, "getPreferentialList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Activitie> activitielist = JSON.parseArray(data.toJSONString(), Activitie.class);
                requestOnSuccess(activitielist);
            }
        });
    }
}
