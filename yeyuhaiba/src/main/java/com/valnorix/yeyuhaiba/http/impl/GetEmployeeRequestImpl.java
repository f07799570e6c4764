/*
 * Fetches a single employee by mid through "getEmployee" and converts the JSON object in the
 * response into an Employee bean, which is passed to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Employee;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

public abstract class GetEmployeeRequestImpl extends BaseRequestImpl implements IRequestSuccess<Employee> {

    public void GetEmployee(LifecycleProvider mProvider, String mid) {

        params = API.getUserParams();
        params.put("mid", mid);

        API.buildRequest(params, "getEmployee").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
                // Fields are matched by name. With fastjson's default parsing, any keys the server
                // sends that Employee lacks are ignored.
                Employee employee = JSON.parseObject(data.toJSONString(), Employee.class);
                requestOnSuccess(employee);
            }
        });
    }


}
