// Stand-in for NIM UIKit's PinYin table (contact search by pinyin is not used here).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
