// Stand-in for the WeChat OpenSDK. WeChat is never installed here, so, as the real SDK does without
// the WeChat client, requests are not sent and sendReq answers false.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i("WXAPI", "register " + id);
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                Log.w("WXAPI", "WeChat is not installed, request " + req.transaction + " not sent");
                return false;
            }
        };
    }
}
