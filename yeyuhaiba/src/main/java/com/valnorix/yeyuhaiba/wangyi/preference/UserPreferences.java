/*
 * Exposes one notification switch, read from shared preferences.
 */
package com.valnorix.yeyuhaiba.wangyi.preference;

import android.content.Context;

import com.valnorix.yeyuhaiba.wangyi.DemoCache;

public class UserPreferences {

    //新消息通知开关：与设置中的推送开关同一个值（NewGuidelines 的 settingPushSwitch，默认开）
    public static boolean getNotificationToggle() {
        // DemoCache.setContext must have run first; otherwise getContext returns null and this
        // call throws.
        return DemoCache.getContext().getSharedPreferences("NewGuidelines", Context.MODE_PRIVATE).getBoolean("settingPushSwitch", true);
    }
}
