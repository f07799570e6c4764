/*
 * Runs the start screen: it goes fullscreen, watches network changes and, on the connected
 * callback, asks StartPresenter for the startup data. setAppStart stores that data in Preferences,
 * then either shows a four-page guide, built by myHandler after a one-second wait on a worker
 * thread, or calls toStart at once. toStart compares the server version with the installed one,
 * may offer an update dialog, and then shows the login panel or opens the main screen depending on
 * the saved auth token. The login panel offers phone, QQ and Weibo sign-in, whose SDKs report back
 * through onActivityResult and their listeners.
 */
package com.valnorix.yeyuhaiba.activity.entry.start;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.MyViewPagerAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.AppStart;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.DownLoad;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.IndicatorView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity<StartContract.View, StartPresenter> implements StartContract.View {

    @BindView(R.id.start_viewpager)
    ViewPager startViewPager;
    @BindView(R.id.start_banner_pass)
    TextView startBannerPass;
    @BindView(R.id.start_banner_indicator)
    IndicatorView startBannerIndicator;
    @BindView(R.id.start_banner_layout)
    RelativeLayout startBannerLayout;
    @BindView(R.id.start_login)
    LinearLayout startLogin;
    /**
     * Made with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that created it; setAppStart's worker thread posts here so the guide views are not
     * touched from that worker.
     */
    private Handler myHandler;
    /**
     * Raw list of the four inflated guide pages, rebuilt on every handler message and handed to
     * MyViewPagerAdapter.
     */
    private ArrayList datas;
    private MyViewPagerAdapter myViewPagerAdapter;

    @Override
    protected int bindLayout() {
        // Hides the status bar for the whole start screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_start;
    }

    @Override
    protected StartPresenter bindPresenter() {
        // Turns off the base class's setStatusBarCompat flag for this screen before the presenter
        // is returned.
        setStatusBarCompat = false;
        return new StartPresenter(this);
    }

    @Override
    protected void onViewInit() {
        //监听网络变化，断开操作
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态的改变
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi设置改变
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态的改变
        filter.addAction("com.valnorix.yeyuhaiba.network.error");//网络错误
        netBroadCastReciver = new NetBroadCastReciver();
        registerReceiver(netBroadCastReciver, filter);
        // The NetworkConnected callback is what starts the startup request, so nothing reaches
        // setAppStart until it fires.
        setNetworkChangeMonitoring(new NetworkChangeMonitoring() {
            @Override
            public void NetworkConnected() {
                getPresenter().getAppStart();
            }
        });

        // handleMessage ignores msg.what; on any message it inflates the four guide pages, wires
        // the adapter, page listener and indicator, then shows the guide layout.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                datas = new ArrayList();
                datas.add(getLayoutInflater().inflate(R.layout.start_one, null));
                datas.add(getLayoutInflater().inflate(R.layout.start_two, null));
                datas.add(getLayoutInflater().inflate(R.layout.start_three, null));
                datas.add(getLayoutInflater().inflate(R.layout.start_four, null));
                myViewPagerAdapter = new MyViewPagerAdapter(datas);
                startViewPager.setAdapter(myViewPagerAdapter);
                startViewPager.addOnPageChangeListener(new ViewPager
                        .SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Pages are indexed 0 to 3, so the label switches from skip to enter only
                        // on the fourth and last page, and paging back restores skip.
                        startBannerPass.setText(position == 3 ? "立即进入" : "跳过");
                    }
                });
                startBannerIndicator.setViewPager(startViewPager);
                startBannerLayout.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Set by setAppStart and read by toStart and the update dialog callbacks, so toStart needs it
     * set first.
     */
    private AppStart appStart;

    @Override
    public void setAppStart(AppStart appStart) {
        this.appStart = appStart;
        // Persists the flag and a fastjson copy of the whole response before choosing between the
        // guide and a direct start.
        Preferences.saveSFlag(appStart.getSFlag());
        Preferences.saveAppStart(JSON.toJSONString(appStart));
        // When getGuide() is true the guide appears after a 1000 ms sleep on a new thread; an
        // interrupt only prints the trace and the message is still sent.
        if (Preferences.getGuide()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 1;
                    myHandler.sendMessage(message);
                }
            }.start();
        } else {
            toStart();
        }

    }

    private void toStart() {
        // Example: getCentral_version() 12 against installed version code 11 shows the update
        // dialog; 11 or lower goes straight to the token check.
        if (appStart.getCentral_version() > D.getAppVersionCode()) {
            DialogHelper.showIOSDialog(this, "版本更新", "《" + getString(R.string.app_name) +
                    "》有新的版本更新，是否更新？", new DialogHelper
                    .DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    DownLoad.Initialize().DownLoad(StartActivity.this, appStart.getDown_url(),
                            getString(R.string
                                    .app_name));
                }

                @Override
                public void onCancel() {
                    // A getVersion_status() of 2 closes the activity on cancel; any other value
                    // continues as if no update had been offered.
                    if (appStart.getVersion_status() == 2)
                        finish();
                    else {
                        // A null or empty auth token shows the login panel; any other token opens
                        // the main screen.
                        if (Preferences.getAuthToken() == null || "".equals(Preferences
                                .getAuthToken()))
                            startLogin.setVisibility(View.VISIBLE);
                        else
                            StartIntentActivity.StartMainActivity();
                    }
                }
            }).setCanceledOnTouchOutside(false);
        } else {
            if (Preferences.getAuthToken() == null || "".equals(Preferences
                    .getAuthToken()))
                startLogin.setVisibility(View.VISIBLE);
            else
                StartIntentActivity.StartMainActivity();
        }
    }

    private IntentFilter filter;
    private NetBroadCastReciver netBroadCastReciver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registerReceiver call made in onViewInit.
        unregisterReceiver(netBroadCastReciver);
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.start_banner_pass)
    public void onViewClicked() {
        // Records that the guide was passed, continues with the same toStart used when no guide is
        // shown, then hides the guide layer.
        Preferences.saveGuide();
        toStart();
        startBannerLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.start_login_phone, R.id.start_login_wb, R.id.start_login_wx, R.id
            .start_login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_login_phone:
                StartIntentActivity.StartLoginActivity();
                break;
            case R.id.start_login_qq:
                // The Tencent instance and login listener are made on the first QQ tap and reused
                // afterwards; onActivityResult needs both to route the login result.
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                }
                if (mListener == null) {
                    mListener = new QQLoginListener();
                }
                QQLogin();
                break;
            case R.id.start_login_wb:
                // A fresh SsoHandler per tap is kept in the field so onActivityResult can pass the
                // authorization result back to it.
                mSsoHandler = new SsoHandler(this);
                mSsoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                        // Only a valid session is written to AccessTokenKeeper; otherwise nothing
                        // is stored and no message is shown.
                        if (oauth2AccessToken.isSessionValid()) {
                            AccessTokenKeeper.writeAccessToken(StartActivity.this, oauth2AccessToken);
                            ToastUtil.getInstance().show("微博登录成功", ToastUtil.ERR);
                        }
                    }

                    @Override
                    public void cancel() {
                        ToastUtil.getInstance().show("取消微博登录", ToastUtil.ERR);
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                        ToastUtil.getInstance().show(wbConnectErrorMessage.getErrorMessage(),
                                ToastUtil.ERR);
                    }
                });
                break;
            case R.id.start_login_wx:
                break;
        }
    }

    private SsoHandler mSsoHandler;
    private Tencent mTencent;
    private QQLoginListener mListener;
    private IUiListener mInfoListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each SDK object exists only after its button was tapped, so results go only to those
        // created, and each created one receives every request code.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (mTencent != null) {
            mTencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    private void QQLogin() {
        // With an already valid session no login starts, so neither the listener nor the user-info
        // fetch runs from this tap.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mListener);
        }
    }

    private void parseResult(Object o) {
        // All three fields are read before any setter runs, so a missing key throws JSONException
        // and leaves the credentials in mTencent unchanged.
        JSONObject jsonObject = (JSONObject) o;
        try {
            String openID = jsonObject.getString("openid");
            String access_token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(access_token, expires);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUserInfo() {
        // Uses the token parseResult just stored; mInfoListener is made once and reused.
        QQToken qqToken = mTencent.getQQToken();
        UserInfo userInfo = new UserInfo(this, qqToken);
        if (mInfoListener == null)
            mInfoListener = new GetInfoListener();
        userInfo.getUserInfo(mInfoListener);
    }

    private class GetInfoListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // getString throws for an absent key; the exception is caught and printed.
            JSONObject jsonObject = (JSONObject) o;
            try {
                jsonObject.getString("nickname");
                jsonObject.getString("figureurl_qq_2");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // parseResult must run first so setUserInfo builds UserInfo from the newly stored
            // openid and access token.
            parseResult(o);
            setUserInfo();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
