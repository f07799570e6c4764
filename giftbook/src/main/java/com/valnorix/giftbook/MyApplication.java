/*
 * Sets up process-wide services when the app starts. It stores itself in a static field, passes
 * its context to D, and initializes the Bmob backend and Umeng analytics with automatic page
 * collection. It also creates and registers the WeChat API, then starts the Alibaba trade SDK,
 * whose asynchronous result is shown as a toast.
 */
package com.valnorix.giftbook;

import android.app.Application;
import android.widget.Toast;

import cn.bmob.v3.Bmob;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valnorix.giftbook.utils.D;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getMyApplication returns null until the application object has been
     * created.
     */
    private static MyApplication myApplication;

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        D.getInstance(this);

        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        //友盟初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        //打开调试日志 正式版请关闭
        UMConfigure.setLogEnabled(true);
        // 设置页面采集模式为自动模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);

        // 初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            // Runs once the asynchronous trade SDK setup completes; on failure the toast shows
            // neither the code nor msg.
            @Override
            public void onSuccess() {
                Toast.makeText(MyApplication.this, "初始化成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(MyApplication.this, "初始化失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created and registered with APP_ID in onCreate and null until then; any code reaching WeChat
     * through this static depends on that order.
     */
    public static IWXAPI api;
}
