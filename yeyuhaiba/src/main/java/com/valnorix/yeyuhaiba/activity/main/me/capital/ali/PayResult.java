/*
 * Holds the resultStatus and result entries of a payment result map; for a null map both getters
 * return null.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital.ali;

import java.util.Map;

/**
 * Result of PayTask.payV2: the map's resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
