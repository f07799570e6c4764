/*
 * Fetches one user's details as a User bean. GetUserDetails adds mid to the user parameters and
 * sends the getUserDetails action. The reply object is parsed into a User and passed to
 * requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

/**
 * 获取用户详情信息
 */
public abstract class GetUserDetailsRequestImpl extends BaseRequestImpl implements IRequestSuccess<User> {

    public void GetUserDetails(LifecycleProvider mProvider, String mid) {

        params = API.getUserParams();

        params.put("mid", mid);

        API.buildRequest(params, "getUserDetails").execute(new HTTPCallback<JSONObject>(mProvider) {

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // Unlike the login request, the parsed user is only handed on; nothing is saved to
                // preferences.
                User user = JSON.parseObject(data.toJSONString(), User.class);
                requestOnSuccess(user);
            }
        });
    }
}
