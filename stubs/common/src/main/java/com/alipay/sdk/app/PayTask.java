// Stand-in for the Alipay SDK payment call. It makes no payment and always answers unpaid: "6001",
// cancelled by the user. Only a test installs another answer in `answer`.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    public static final Answer UNPAID = new Answer() {
        @Override
        public Map<String, String> pay(String orderInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
    };

    public static Answer answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer.pay(orderInfo);
    }
}
