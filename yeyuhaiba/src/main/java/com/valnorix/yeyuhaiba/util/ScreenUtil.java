/*
 * Screen metrics without any layout: the status bar height taken from the system
 * "status_bar_height" dimen resource, 0 when that resource is missing, and a dp-to-pixel
 * conversion using the system density.
 */
package com.valnorix.yeyuhaiba.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    //按屏幕密度换算，无需Context
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
