/*
 * Fetches the gift type list and delivers it as TypeGift beans. GetGiftTypeList sends the user
 * parameters as the getGiftTypeList action, and the callback parses the reply array and hands it
 * to requestOnSuccess. A concrete subclass must supply requestOnSuccess, since this class is
 * abstract.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.TypeGift;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 获赠礼物类型列表
 */
public abstract class GetGiftTypeListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<TypeGift>> {

    public void GetGiftTypeList(LifecycleProvider mProvider) {

        params = API.getUserParams();

        API.buildRequest(params, "getGiftTypeList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                // String.valueOf turns the array back into JSON text so fastjson can bind each
                // element to TypeGift.
                List<TypeGift> typegiftlist = JSON.parseArray(String.valueOf(data), TypeGift.class);
                requestOnSuccess(typegiftlist);
            }
        });
    }
}
