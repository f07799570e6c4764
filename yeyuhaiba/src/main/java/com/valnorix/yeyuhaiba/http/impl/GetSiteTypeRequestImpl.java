/*
 * Fetches the list of site types as TypeSite beans. GetSiteType sends only the user parameters as
 * the getSiteType action, with no paging. The parsed list goes to requestOnSuccess in the concrete
 * subclass.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.TypeSite;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 场地类型列表
 */
public abstract class GetSiteTypeRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<TypeSite>> {

    public void GetSiteType(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "getSiteType").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                // Each array element becomes one TypeSite, in the order the server sent them.
                List<TypeSite> typeSitelist = JSON.parseArray(data.toJSONString(), TypeSite.class);
                requestOnSuccess(typeSitelist);
            }
        });
    }
}
