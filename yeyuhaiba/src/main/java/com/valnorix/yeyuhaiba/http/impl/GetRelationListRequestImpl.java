/*
 * Fetches one page of a user relation list, chosen by type, as User beans. GetRelationList adds
 * type and page to the user parameters and sends the getRelationList action. The parsed list is
 * passed to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 粉丝关注列表
 */
public abstract class GetRelationListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<User>> {

    public void GetRelationList(LifecycleProvider mProvider, String type, String mPage) {

        params = API.getUserParams();

        // type selects which relation list the server returns; the same User bean is used
        // whichever type is asked for.
        params.put("type", type);

        params.put("mPage", mPage);

        API.buildRequest(params, "getRelationList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<User> userlist = JSON.parseArray(data.toJSONString(), User.class);
                requestOnSuccess(userlist);
            }
        });
    }
}
