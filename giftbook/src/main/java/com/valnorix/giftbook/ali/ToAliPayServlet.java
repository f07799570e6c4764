/*
 * Turns an EventPay into an app-pay order string. The amount and subject go into a JSON
 * biz_content object, which joins the fixed gateway parameters in a key-sorted map. That map is
 * then URL-encoded into key=value pairs joined by '&'.
 */
package com.valnorix.giftbook.ali;

import com.alibaba.fastjson.JSONObject;
import com.valnorix.giftbook.entity.EventPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Builds the Alipay app-pay order string. The merchant's private key is not shipped with the app,
 * so the order carries no signature.
 */
public class ToAliPayServlet {

    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    public static String getOrderInfo(EventPay eventPay) {
        Date now = new Date();
        // The ordered JSONObject keeps fields in insertion order, so biz_content always serialises
        // the same way.
        JSONObject biz = new JSONObject(true);
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("total_amount", eventPay.getMoney());
        biz.put("subject", eventPay.getNum());
        // The trade number is the 14-digit local time followed by an unpadded random 0 to 9999, so
        // its length ranges from 15 to 18 characters.
        biz.put("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now) + new Random().nextInt(10000));
        // TreeMap iterates keys alphabetically, giving app_id, biz_content, charset, method,
        // timestamp, version.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("biz_content", biz.toJSONString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        params.put("version", "1.0");
        StringBuilder order = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                order.append(order.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return order.toString();
    }
}
