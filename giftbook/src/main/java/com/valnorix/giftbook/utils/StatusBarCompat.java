/*
 * Lets an activity draw under a transparent status bar: it clears translucent-status mode,
 * requests fullscreen layout, and paints the bar transparent. With lightStatusBar true it also
 * requests dark status-bar icons.
 */
package com.valnorix.giftbook.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {
    public static void compat(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int lighting = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | lighting);
        // setStatusBarColor only takes effect while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
