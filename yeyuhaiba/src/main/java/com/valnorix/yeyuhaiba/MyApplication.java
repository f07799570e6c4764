/*
 * Runs once per process at start-up to set up app-wide libraries: toasts, Umeng analytics, OkGo
 * request logging, the NetEase IM SDK with any saved login, a crash handler and Weibo login. It
 * also exposes static location, region and auth fields for other code to share. DemoCache gets the
 * context and a LoginInfo is built before NIMClient.init. Pinyin setup, UIKit, the notification
 * toggle and NIMInitManager run only in the main process.
 */
package com.valnorix.yeyuhaiba;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.commonsdk.UMConfigure;
import com.valnorix.yeyuhaiba.http.LoggerInterceptor;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.wangyi.DemoCache;
import com.valnorix.yeyuhaiba.wangyi.NIMInitManager;
import com.valnorix.yeyuhaiba.wangyi.NimSDKOptionConfig;
import com.valnorix.yeyuhaiba.wangyi.SessionHelper;
import com.valnorix.yeyuhaiba.wangyi.preference.Preferences;
import com.valnorix.yeyuhaiba.wangyi.preference.UserPreferences;
import com.valnorix.yeyuhaiba.wangyi.util.crash.AppCrashHandler;

/**
 * Application
 */

public class MyApplication extends Application {

    /**
     * Static fields shared across the app; they start as null until other code assigns them.
     */
    public static AMapLocation mAmapLocation;
    //省份
    public static String mProvince;
    //城市
    public static String mCity;
    //地区
    public static String mArea;

    public static AuthInfo mAuthInfo;

    @Override
    public void onCreate() {
        super.onCreate();

        //弹框提示
        ToastUtil.getInstance().init(this);

        //友盟统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);

        //初始化网络数据请求库
        OkGo.getInstance().addInterceptor(new LoggerInterceptor());

        //初始化NIMSDK
        DemoCache.setContext(this);
        // The second argument carries stored credentials, or null when the account or the token is
        // missing.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // crash handler
        AppCrashHandler.getInstance(this);
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // Only the main process reaches this block, so other processes of the app skip pinyin,
            // UIKit, notification and IM manager setup.
            PinYin.init(this);
            PinYin.validate();
            initUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            //云信初始化
            NIMInitManager.getInstance().init(true);
        }

        //初始化第三方登录（微博）
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");
        // mAuthInfo is kept in a static field before install, so other code can reuse the same
        // key, redirect URL and scope list.
        WbSdk.install(this,mAuthInfo);

        // Resets Config.typeGiftList to null at every process start.
        Config.typeGiftList = null;
    }

    /**
     * Sets the UIKit account even when it is null, then returns a LoginInfo only when both account
     * and token are stored; if either is null the result is null.
     */
    private LoginInfo getLoginInfo() {
        NimUIKit.setAccount(Preferences.getUserAccount());
        if (Preferences.getUserAccount() != null && Preferences.getUserToken() != null) {
            return new LoginInfo(Preferences.getUserAccount(), Preferences.getUserToken());
        } else {
            return null;
        }
    }


    private void initUIKit() {
        // 初始化 UIKit
        NimUIKit.init(this, buildUIKitOptions());
        // IM 会话窗口的定制初始化。
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }


}
