// Stand-in for Umeng analytics: records page and sign-in events in the log only.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Only logs through UMConfigure.log; unlike Umeng, nothing is recorded or sent.
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        UMConfigure.log("page collection " + mode);
    }

    public static void onResume(Context context) {
        UMConfigure.log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        UMConfigure.log("pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignOff() {
        UMConfigure.log("profile sign off");
    }
}
