/*
 * Wraps two private SharedPreferences files behind static getters and setters. Strings such as the
 * user id and auth token go to "config" and default to "" when absent. The one-way guideline
 * flags, the per-version guide flag and the push switch go to "NewGuidelines". Both files are
 * opened on every call from the activity returned by getIndexActivity, so that activity must be
 * available before any method runs.
 */
package com.valnorix.yeyuhaiba.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {

    /**
     * 引导页是否需要展示，按版本号区分
     */
    private static final String KEY_GUIDE = "guide" + D.getAppVersionCode();

    /**
     * The trailing space is part of the key, as it is in the recommended, memberdetails and sFlag
     * keys; renaming any of them loses access to values already stored.
     */
    private static final String KEY_APPSTART = "appstart ";
    /**
     * 暂存用户的个人信息
     */
    private static final String KEY_MEMBERDETAILS = "memberdetails ";
    private static final String KEY_RECOMMENDED = "recommended ";
    /**
     * 对于后台返回的userInfo中userId的保存
     */
    private static final String KEY_USER_ID = "user_id";
    /**
     * 唯一标识
     */
    private static final String KEY_AUTH_TOKEN = "auth_token";
    /**
     * 网易云信用户id
     */
    private static final String KEY_YX_USER_ID = "yx_user_id";
    private static final String KEY_SFLAG = "sFlag ";
    /**
     * 新手引导是否展示过
     */
    private static final String KEY_NEW_GUIDELINES_ONE = "new_guidlelines_one";

    private static final String KEY_NEW_GUIDELINES_FOUR = "new_guidlelines_four";

    private static final String KEY_NEW_GUIDELINES_FIVE = "new_guidlelines_five";

    private static final String KEY_NEW_GUIDELINES_SEX = "new_guidlelines_sex";

    /**
     * 新消息通知控制
     */
    private static final String KEY_SETTING_PUSH_SWITCH = "settingPushSwitch";

    public static void saveAppStart(String appstart) {
        saveString(KEY_APPSTART, appstart);
    }

    public static void saveRecommended(String recommended) {
        saveString(KEY_RECOMMENDED, recommended);
    }

    public static void saveMemberDetails(String memberdetails) {
        saveString(KEY_MEMBERDETAILS, memberdetails);
    }

    public static void saveUserId(String user_id) {
        saveString(KEY_USER_ID, user_id);
    }

    public static void saveAuthToken(String auth_token) {
        saveString(KEY_AUTH_TOKEN, auth_token);
    }

    public static void saveYxUserId(String yx_user_id) {
        saveString(KEY_YX_USER_ID, yx_user_id);
    }

    public static void saveSFlag(String signature) {
        saveString(KEY_SFLAG, signature);
    }



    /**
     * An empty string means no id was saved; callers cannot tell that apart from an empty id saved
     * explicitly.
     */
    public static String getUserId() {
        return getString(KEY_USER_ID, "");
    }

    public static String getAuthToken() {
        return getString(KEY_AUTH_TOKEN, "");
    }

    public static String getYxUserId() {
        return getString(KEY_YX_USER_ID, "");
    }

    public static String getSFlag() {
        return getString(KEY_SFLAG, "");
    }


    public static String getMemberDetails() {
        return getString(KEY_MEMBERDETAILS, "");
    }

    public static String getAppStart() {
        return getString(KEY_APPSTART, "");
    }

    public static String getRecommended() {
        return getString(KEY_RECOMMENDED, "");
    }


    //记录当前版本的引导页已展示过
    public static void saveGuide() {
        // Writes false under the current version key. getGuide defaults to true, so it returns
        // true only until this runs for that key, and a key with a different appended value starts
        // again at true.
        saveBooleanForNewGuidelines(KEY_GUIDE, false);
    }

    public static boolean getGuide() {
        return getBooleanForNewGuidelines(KEY_GUIDE, true);
    }


    /**
     * apply() updates the in-memory map at once and persists in the background, so a read right
     * after a save sees the new value.
     */
    private static void saveString(String key, String value){
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key, String defValue){
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * Here defValue is the value written, not a default; this pair works on the "config" file,
     * while the guideline flags use "NewGuidelines".
     */
    private static void saveBoolean(String key, boolean defValue) {
        getSharedPreferences().edit().putBoolean(key, defValue).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * Looked up on each call rather than cached, so every read and write depends on
     * getIndexActivity returning a non-null activity.
     */
    public static SharedPreferences getSharedPreferences() {
        return S.getInstance().getIndexActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferencesForNewGuidelines() {
        return S.getInstance().getIndexActivity().getSharedPreferences("NewGuidelines", Context.MODE_PRIVATE);
    }

    private static void saveBooleanForNewGuidelines(String key, boolean defValue) {
        getSharedPreferencesForNewGuidelines().edit().putBoolean(key, defValue).apply();
    }

    private static boolean getBooleanForNewGuidelines(String key, boolean defValue) {
        return getSharedPreferencesForNewGuidelines().getBoolean(key, defValue);
    }

    /**
     * Guideline flags are one-way: they read false until their save method stores true, and
     * nothing here sets them back.
     */
    public static void saveKeyNewGuidelinesOne() {
        saveBooleanForNewGuidelines(KEY_NEW_GUIDELINES_ONE, true);
    }

    public static boolean getKeyNewGuidelinesOne() {
        return getBooleanForNewGuidelines(KEY_NEW_GUIDELINES_ONE,false);
    }

    public static void saveKeyNewGuidelinesFour() {
        saveBooleanForNewGuidelines(KEY_NEW_GUIDELINES_FOUR, true);
    }

    public static boolean getKeyNewGuidelinesFour() {
        return getBooleanForNewGuidelines(KEY_NEW_GUIDELINES_FOUR,false);
    }

    public static void saveKeyNewGuidelinesFive() {
        saveBooleanForNewGuidelines(KEY_NEW_GUIDELINES_FIVE, true);
    }

    public static boolean getKeyNewGuidelinesFive() {
        return getBooleanForNewGuidelines(KEY_NEW_GUIDELINES_FIVE,false);
    }

    public static void saveKeyNewGuidelinesSex() {
        saveBooleanForNewGuidelines(KEY_NEW_GUIDELINES_SEX, true);
    }

    public static boolean getKeyNewGuidelinesSex() {
        return getBooleanForNewGuidelines(KEY_NEW_GUIDELINES_SEX,false);
    }

    /**
     * Stored in the "NewGuidelines" file like the flags, and defaults to true, so the switch reads
     * as on until false is saved.
     */
    public static void saveSettingPushSwitch(boolean isCheck) {
        saveBooleanForNewGuidelines(KEY_SETTING_PUSH_SWITCH, isCheck);
    }
    public static boolean getSettingPushSwitch() {
        return getBooleanForNewGuidelines(KEY_SETTING_PUSH_SWITCH,true);
    }



}
