/*
 * Fetches one page of activities for a given sid through "getActivitieList" and converts the JSON
 * array in the response into a list of Activitie beans for requestOnSuccess.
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

public abstract class GetActivitieListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Activitie>> {

    public void GetActivitieList(LifecycleProvider mProvider, String sid, String mPage) {

        params = API.getUserParams();
        params.put("sid", sid);
        // The page is sent as a string under the key mPage, so the caller decides its numbering
        // and formatting.
        params.put("mPage", mPage);

        API.buildRequest(params, "getActivitieList").execute(new HTTPCallback<JSONArray>(mProvider) {
            @Override
            public void onSuccess(JSONArray data, String message) {
                List<Activitie> mList = JSON.parseArray(data.toJSONString(), Activitie.class);
                requestOnSuccess(mList);
            }
        });
    }


}
