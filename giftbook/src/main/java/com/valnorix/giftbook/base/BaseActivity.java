/*
 * Base for the app's screens. In onCreate it creates the subclass's presenter and attaches this
 * activity as its view, applies the status bar style, sets the layout and binds ButterKnife
 * fields, and only then calls onViewInit, so subclasses can already use bound views there. The
 * presenter is detached again in onDestroy. Subclasses supply the presenter, layout and view setup
 * through three abstract methods, and can call initToolBar once mActionBar exists. The class also
 * finishes the screen on the back key and offers helpers that measure the system bars.
 */
package com.valnorix.giftbook.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.utils.ScreenUtil;
import com.valnorix.giftbook.utils.StatusBarCompat;
import com.valnorix.giftbook.view.ActionBar;
import com.valnorix.giftbook.view.ImmerseToolBar;

public abstract class BaseActivity<V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity {

    private P mPresenter;

    public ActionBar mActionBar;

    /**
     * Height in pixels that system decorations take below the app area; only hasSoftKeys sets it.
     */
    private int statush;

    /**
     * 沉浸式状态栏
     */
    protected boolean isDarkStatusBar = true;
    /**
     * 检验网络
     */
    protected boolean mCheckNetwork = true;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //兼容矢量
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //如果要使用MVP模式, 请在继承的BaseActivity的子类中重新该方法, 返回Presenter即可.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            //绑定View
            mPresenter.attachView((V)this);
        }

        mActionBar = new ActionBar(this);

        // isDarkStatusBar is read here, so a subclass must change it before calling
        // super.onCreate.
        StatusBarCompat.compat(this, isDarkStatusBar);

        //绑定布局
        if (bindLayout() != 0) {
            // ButterKnife.bind below needs this content view in place; a layout id of 0 skips
            // setContentView.
            setContentView(bindLayout());
        }

        //绑定ButterKnife
        ButterKnife.bind(this);
        //View初始化
        onViewInit();
    }

    /**
     * 在子类中初始化
     * @param immerseToolBar
     */
    protected void initToolBar(ImmerseToolBar immerseToolBar) {
        // Works only after onCreate, since mActionBar is created there.
        immerseToolBar.setToolbar(mActionBar).setActionBarBackgroud(R.color.c_ffffff).setStatusBarHeight(
                ScreenUtil.getStatusBarHeight(this));
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Releases the view so the presenter no longer holds this finished activity.
            mPresenter.detachView();
        }
    }

    @NonNull
    protected P getPresenter() {
        return mPresenter;
    }

    protected abstract P bindPresenter();
    /**
     * 绑定布局
     */
    @LayoutRes
    protected abstract int bindLayout();
    /**
     * View初始化
     */
    protected abstract void onViewInit();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            //监听返回键
            case KeyEvent.KEYCODE_BACK:
                // Finishes directly and returns true, so the default back handling in super never
                // runs for this key.
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(17)
    public boolean hasSoftKeys(WindowManager windowManager){
        boolean hasSoftwareKeys;
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics cover the whole screen including system bars, while getMetrics below covers
        // only the area apps get; getRealMetrics needs API 17.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // For example, a real height of 1920 and a display height of 1794 give 126, so the method
        // returns true.
        statush = realHeight - displayHeight;

        hasSoftwareKeys = (realWidth - displayWidth) > 0 || statush > 0;
        return hasSoftwareKeys;
    }

    public static int getStatusBarHeight(Context activity)
    {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}
