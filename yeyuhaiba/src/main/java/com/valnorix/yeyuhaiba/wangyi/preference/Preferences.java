package com.valnorix.yeyuhaiba.wangyi.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnorix.yeyuhaiba.wangyi.DemoCache;

/**
 * The IM account and token. Kept in the app's "config" file, so a logout that clears it clears
 * them too.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        get().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return get().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        get().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return get().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences get() {
        return DemoCache.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
