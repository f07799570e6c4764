// Stand-in for the Weibo SDK's SsoHandler: without the Weibo app on the device sign-in fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("未安装微博客户端"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
