// Stand-in for the Bmob Android SDK's BmobSMS: instead of sending a text message it makes a fresh 6-digit code
// for the phone, keeps it in the local store (table _SMS) and writes it to the log under the tag "BmobSMS".
package cn.bmob.v3;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

import cn.bmob.v3.listener.QueryListener;

public class BmobSMS {
    public static void requestSMSCode(String phone, String template, final QueryListener<Integer> listener) {
        JSONObject sms = new JSONObject();
        sms.put("objectId", phone);
        sms.put("code", String.format(Locale.US, "%06d", Bmob.random(1000000)));
        Bmob.put("_SMS", sms);
        String text = "SMS code for " + phone + " (" + template + "): " + sms.getString("code");
        Log.i("BmobSMS", text);
        System.out.println("BmobSMS: " + text);
        final int smsId = Bmob.random(Integer.MAX_VALUE);
        Bmob.post(() -> listener.done(smsId, null));
    }
}
