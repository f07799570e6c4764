/*
 * Parses the map from an Alipay authorisation call into three strings. resultStatus is read
 * directly. The "result" entry is split on '&' into key=value pairs, and only result_code and
 * auth_code are kept. A null map or a missing result leaves the affected fields null. If a key
 * repeats, the last pair wins.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital.ali;

import java.util.Map;

/**
 * Result of an Alipay authorisation: resultStatus, and result_code / auth_code read from the
 * "key=value&..." result string (with their quotes removed when removeBrackets is set).
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // With a limit of 2, any '=' stays inside the value: "auth_code=a=b" gives the value
            // "a=b". A pair with no '=' gets an empty value.
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            if (removeBrackets) {
                value = value.replace("\"", "");
            }
            if ("result_code".equals(kv[0])) {
                resultCode = value;
            } else if ("auth_code".equals(kv[0])) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
