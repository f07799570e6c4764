/*
 * Fetches one page of job postings as Job beans. GetJobList adds sid, type and page to the user
 * parameters and sends them as the getJobList action. On success the reply array is bound to Job
 * and passed to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Job;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 求职招聘列表
 */
public abstract class GetJobListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Job>> {

    public void GetJobList(LifecycleProvider mProvider, String sid, String type, String mPage) {

        params = API.getUserParams();

        params.put("sid", sid);

        params.put("type", type);

        // The page is a String, so the caller formats the number; for example, page 2 is sent as
        // "2".
        params.put("mPage", mPage);

        API.buildRequest(params, "getJobList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                List<Job> joblist = JSON.parseArray(data.toJSONString(), Job.class);
                requestOnSuccess(joblist);
            }
        });
    }
}
