// Stand-in for the Umeng common SDK (analytics set-up): sends nothing, only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * init only logs and ignores pushSecret; unlike Umeng, nothing is sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + context.getPackageName() + " device type " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String message) {
        if (logEnabled) {
            Log.i("UMConfigure", message);
        }
    }
}
