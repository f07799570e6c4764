package com.alibaba.wireless.security.avmpsdk;

/**
 * ClassName R<br>
 * <br>
 * PackageName com.alibaba.wireless.security.avmpsdk<br>
 * <br>
 */
public final class R {

    private R() {}


    public static final class string {
        public static final int app_name = 0x7f0f006f;

        private string() {}

    }

}
