/*
 * A process-wide singleton: the first getInstance call installs it as the default
 * uncaught-exception handler, and later crashes pass through it to whatever handler was installed
 * before.
 */
package com.valnorix.yeyuhaiba.wangyi.util.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the previous handler.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppCrashHandler(Context context) {
        // Captured before the replacement below, so the earlier handler stays reachable; the
        // context argument is not used.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized so that two first calls cannot each install a handler.
     */
    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("AppCrashHandler", "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
