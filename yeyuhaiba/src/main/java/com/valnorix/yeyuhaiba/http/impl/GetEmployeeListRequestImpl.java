/*
 * Fetches one page of employees for a sid through "getEmployeeList" and delivers them to
 * requestOnSuccess as User beans. The single-employee request uses Employee beans instead.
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

public abstract class GetEmployeeListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<User>> {

    public void GetEmployeeList(LifecycleProvider mProvider, String sid, String mPage) {

        params = API.getUserParams();
        params.put("sid", sid);
        params.put("mPage", mPage);

        API.buildRequest(params, "getEmployeeList").execute(new HTTPCallback<JSONArray>(mProvider) {
            @Override
            public void onSuccess(JSONArray data, String message) {
                // Re-parsing the array's JSON text lets fastjson build one User per element, and
                // the list keeps the server's order.
                List<User> mList = JSON.parseArray(data.toJSONString(), User.class);
                requestOnSuccess(mList);
            }
        });
    }


}
