/*
 * Provides app-wide helpers: fixed goods API addresses, reads of the installed package's version
 * name, version code and channel metadata, a relative-time formatter, an image host rewrite and a
 * constant app type. getInstance stores the given Context in a static field that the three package
 * getters read, so it must be called with a usable Context before any of them. Each package getter
 * falls back to a default when the lookup fails.
 */
package com.valnorix.giftbook.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * APP本身不发生变化的东西
 */

public class D {

    /**
     * 商品接口地址（api_all、open_gaoyongzhuanlian 在 10001，api_quanwang 在 10003），可改指别的服务
     */
    public static String GOODS_API = "https://api.zhetaoke.com:10001";
    public static String GOODS_SEARCH_API = "https://api.zhetaoke.com:10003";

    /**
     * Read by getVersion, getVersionCode and getChannelName; each getInstance call replaces it
     * with the Context passed.
     */
    private static Context mContext;
    private static final D INSTANCE = new D();

    private D() {

    }

    public static D getInstance(Context context) {
        mContext = context;
        return INSTANCE;
    }

    /**
     * 获取版本名字
     *
     * @return 版本
     */
    public static String getVersion() {
        String version = "1.0.0";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static int getVersionCode() {
        int versionCode = Config.DEFAULT_VERSIONCODE;

        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getChannelName() {
        String channelName = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and the broad catch turns
            // that NullPointerException into the default channel; an empty or absent UMENG_CHANNEL
            // value also falls back.
            channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
            if (TextUtils.isEmpty(channelName)) {
                channelName = Config.DEFAULT_CHANNEL;
            }
        } catch (Exception e) {
            channelName = Config.DEFAULT_CHANNEL;
        }
        return channelName;
    }

    public static String getBeforeTime(String varTime) {
        String retime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = formatter.parse(varTime);
            // Whole seconds between now and varTime, clamped at 0, so a time in the future reads
            // as "刚刚".
            long diff = (new Date().getTime() - d1.getTime()) / 1000 > 0 ? (new Date().getTime() - d1.getTime()) / 1000
                    : 0;
            if (diff <= 0) {
                retime = "刚刚";
            } else if (diff / (60 * 60 * 24 * 365) > 0) {
                retime = diff / (60 * 60 * 24 * 365) > 10 ? "很久以前" : diff / (60 * 60 * 24 * 365) + "年前";
            } else if (diff / (60 * 60 * 24 * 30) > 0) {
                retime = diff / (60 * 60 * 24 * 30) + "个月前";
            } else if (diff / (60 * 60 * 24) > 0) {
                retime = diff / (60 * 60 * 24) + "天前";
            } else if (diff / (60 * 60) > 0) {
                retime = diff / (60 * 60) + "小时前";
            } else if (diff / (60) > 0) {
                retime = diff / (60) + "分钟前";
            } else if (diff > 0) {
                retime = diff + "秒前";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // Input that cannot be parsed also yields "刚刚".
            retime = "刚刚";
        }
        return retime;
    }

    public static String getImage(String url) {
        // String.replace swaps every occurrence of the old prefix, not only a leading one; a url
        // without it comes back unchanged.
        return url.replace("http://cdn-old.example", "http://image.example");
    }

    public static String getApptype() {
        return "1";
    }
}
