// Stand-in for the Alipay SDK payment call. No payment is made: it answers "6001" (cancelled by the
// user); only a test may set testPaid to get the "9000" answer with the order's number and amount
// (or "4000" for an order string without biz_content).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static boolean testPaid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String bizContent = Uri.parse("?" + orderInfo).getQueryParameter("biz_content");
        if (!testPaid || bizContent == null) {
            result.put("resultStatus", testPaid ? "4000" : "6001");
            result.put("memo", testPaid ? "订单信息错误" : "用户中途取消");
            result.put("result", "");
            return result;
        }
        JSONObject biz = JSON.parseObject(bizContent);
        JSONObject response = new JSONObject();
        response.put("code", "10000");
        response.put("msg", "Success");
        response.put("out_trade_no", biz.getString("out_trade_no"));
        response.put("total_amount", biz.getString("total_amount"));
        JSONObject answer = new JSONObject();
        answer.put("alipay_trade_app_pay_response", response);
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", answer.toJSONString());
        return result;
    }
}
