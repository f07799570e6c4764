package com.valnorix.yeyuhaiba;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: RxJava 1 reads android.os.Build through the system class loader, which under
 * Robolectric holds the plain android-all jar whose Build cannot initialise; give it the
 * sandbox's SDK level instead (set in robolectric.properties).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
