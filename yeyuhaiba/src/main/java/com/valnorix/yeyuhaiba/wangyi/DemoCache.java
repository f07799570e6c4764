package com.valnorix.yeyuhaiba.wangyi;

import android.content.Context;

/**
 * Application context for the NetEase IM glue, which runs before any activity exists.
 */
public class DemoCache {

    private static Context context;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
