/*
 * Base screen that attaches a presenter, sets up the status bar and window flags, inflates the
 * subclass layout, binds views and then hands control to onViewInit, in that order inside
 * onCreate. onDestroy removes the screen from S and detaches the presenter. One static
 * NetworkChangeMonitoring listener is shared by every instance. The static NetBroadCastReciver
 * fires it on network events, so only the screen that registered last receives reload calls.
 */
package com.valnorix.yeyuhaiba.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.util.S;
import com.valnorix.yeyuhaiba.util.ScreenUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.LightActionBar;
import com.valnorix.yeyuhaiba.view.StatusBarCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses supply bindLayout, bindPresenter and onViewInit. The activity passes itself as V to
 * attachView, so a subclass is expected to implement V.
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity {

    /**
     * Holds whatever bindPresenter returned, possibly null. Every use in this class checks for
     * null first.
     */
    private P mPresenter;

    public LightActionBar mActionBar;//自定义AcitonBar
    /**
     * Read only once, inside onCreate. A subclass must therefore set it in a field initializer or
     * constructor; a later change has no effect.
     */
    public boolean setStatusBarCompat=true;//设置状态栏是否兼容5.0的toolbar,true则兼容，false则透明，默认兼容
    /**
     * Pixel height difference between the real display and the area left to the app, written by
     * hasSoftKeys.
     */
    private int statusHeight;
    /**
     * Static, so all activities and the receiver share one slot, and each
     * setNetworkChangeMonitoring call replaces the previous listener.
     */
    private static NetworkChangeMonitoring mNetworkChangeMonitoring ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first so onKeyDown can use it as soon as key events arrive.
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Registers this screen in S's activity list; onDestroy takes it out again.
        S.getInstance().addActivity(this);

        // Attached before the layout is inflated, so the presenter already has its view when
        // onViewInit runs.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        // Must exist before onViewInit, because initToolBar and the subclasses' setTitle read
        // mActionBar.
        mActionBar = new LightActionBar(this);
        StatusBarCompat.compat(this, setStatusBarCompat ? getResources().getColor(R.color.c_FFFFFF) : getResources().getColor(R.color.transparent));

        if (hasSoftKeys(getWindowManager())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The content must be set before ButterKnife.bind, which looks the bound views up in it.
        // Binding in turn must finish before onViewInit touches those fields.
        setContentView(bindLayout());
        ButterKnife.bind(this);

        onViewInit();
    }

    /**
     * Call only from onViewInit or later, since mActionBar is created in onCreate.
     */
    protected void initToolBar(ImmerseToolBar toolBar) {
        toolBar.setToolbar(mActionBar).setActionBarBackgroud(R.drawable.actionbar_bg).setStatusBarHeight(ScreenUtil.getStatusBarHeight(this));
    }

    @LayoutRes
    protected abstract int bindLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        S.getInstance().removeActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so MobclickAgent sees each period the screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract void onViewInit();

    protected abstract P bindPresenter();

    @NonNull
    protected P getPresenter() {
        return mPresenter;
    }
    private AudioManager audio;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream, play the feedback sound and show the volume UI.
        // They return true so the default handling does not run as well. Back goes through
        // onBackPressed, and all other keys fall through to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 判断手机是否有虚拟按键
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean hasSoftKeys(WindowManager windowManager) {
        // Compares the full physical size with the size left to the app. A difference in either
        // width or height counts as soft keys.
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Example: a real height of 1920 and a usable height of 1794 give statusHeight 126 and a
        // true result.
        statusHeight = realHeight - displayHeight;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideInputWindow(Activity context) {
        // Does nothing for a null activity, or before the window has a decor view with a token,
        // because hiding needs that token. peekDecorView does not create the decor.
        if (context != null) {
            View v = context.getWindow().peekDecorView();
            if (v != null && v.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public interface NetworkChangeMonitoring {
        void NetworkConnected();
    }

    public void setNetworkChangeMonitoring(NetworkChangeMonitoring networkChangeMonitoring){
        mNetworkChangeMonitoring = networkChangeMonitoring;
    }

    /**
     * Clears the shared listener only while it is still the given one.
     */
    public void removeNetworkChangeMonitoring(NetworkChangeMonitoring networkChangeMonitoring){
        // Compares references. If screen A registers and then screen B registers, A's removal
        // leaves B's listener in place.
        if (mNetworkChangeMonitoring == networkChangeMonitoring) {
            mNetworkChangeMonitoring = null;
        }
    }

    /**
     * Static, so it holds no activity reference and reaches the current screen only through the
     * static listener.
     */
    public static class NetBroadCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                switch (intent.getIntExtra("wifi_state", 0)) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        break;
                    default:
                        break;
                }
            }
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The network info extra decides the branch. CONNECTED notifies the listener at
                // once; any other state shows the disconnect dialog first.
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    if (mNetworkChangeMonitoring != null) {
                        mNetworkChangeMonitoring.NetworkConnected();
                    }
                } else {
                    // Both confirm and cancel notify the listener, so the current screen reloads
                    // whichever button is pressed.
                    DialogHelper.showNetworkDisconnectedDialog(new DialogHelper.DialogHelperCallback(){
                        @Override
                        public void onConfirm() {
                            if (mNetworkChangeMonitoring != null) {
                                mNetworkChangeMonitoring.NetworkConnected();
                            }
                        }
                            @Override
                            public void onCancel(){
                                if (mNetworkChangeMonitoring != null) {
                                    mNetworkChangeMonitoring.NetworkConnected();
                                }
                            }
                    });

                }
            }
            // App-defined action that triggers the same reload as a reconnect.
            if ("com.valnorix.yeyuhaiba.network.error".equals(intent.getAction())) {
                if (mNetworkChangeMonitoring != null) {
                    mNetworkChangeMonitoring.NetworkConnected();
                }
            }
        }
    }

    /**
     * Reads all of location.json as UTF-8 text, sizing the buffer from available() and reading
     * once. Returns null if the asset cannot be opened or read.
     */
    public String readJson(Context context) {
        try {
            InputStream is = context.getAssets().open("location.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
    }
}
