/*
 * Signs the user out for the settings screen in a fixed order. It ends the analytics profile, logs
 * out of the NetEase IM service, and wipes the app's shared preferences. Only then does it tell
 * the view through logoutReturn.
 */
package com.valnorix.yeyuhaiba.activity.setting;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.util.Preferences;

/**
 * 设置
 */

public class SettingPresneter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {


    public SettingPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void logout() {

        MobclickAgent.onProfileSignOff();

        // 注销网易云通信
        NIMClient.getService(AuthService.class).logout();

        //本地清空
        Preferences.getSharedPreferences().edit().clear().commit();

        // commit() writes synchronously, so the preferences are already empty when the view
        // navigates away.
        getView().logoutReturn();
    }
}
