package com.valnorix.yeyuhaiba.wangyi;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * NetEase IM SDK options; the app key comes from the manifest.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }

    //云信缓存目录（图片、音频、日志）
    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/nim";
    }
}
