/*
 * Fetches one page of dynamic entries for a sid through "getDynamicList", sending sid and mPage
 * with the user parameters. The returned JSON array is mapped onto Dynamic beans, which are handed
 * to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

public abstract class GetDynamicListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Dynamic>> {

    public void GetDynamicList(LifecycleProvider mProvider, String sid, String mPage) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("mPage", mPage);

        API.buildRequest(params, "getDynamicList").execute(new HTTPCallback<JSONArray>(mProvider) {
            @Override
            public void onSuccess(JSONArray data, String message) {
                // The array is turned back into JSON text, and then each element is bound to a
                // Dynamic by field name.
                List<Dynamic> mList = JSON.parseArray(data.toJSONString(), Dynamic.class);
                requestOnSuccess(mList);
            }
        });
    }


}
