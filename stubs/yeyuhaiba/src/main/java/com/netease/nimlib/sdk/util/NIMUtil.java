// Stand-in for the NIM SDK's NIMUtil.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class NIMUtil {

    public static boolean isMainProcess(Context context) {
        // Before Android 9 this stub treats any process as the main one, unlike the NIM SDK.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return name == null || name.equals(context.getPackageName());
    }
}
