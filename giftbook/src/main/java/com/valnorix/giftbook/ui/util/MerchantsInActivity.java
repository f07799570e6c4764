/*
 * Shows a web page in a WebView, taking the toolbar title and the page URL from the starting
 * intent's "title" and "url" extras. onViewInit wires the toolbar, loads the URL and installs
 * clients that log load start, finish and progress. The toolbar's back arrow and the hardware back
 * key follow one rule: step back through the WebView's history while an earlier page exists, and
 * close the screen only after that. onDestroy tears the WebView down and clears the field.
 */
package com.valnorix.giftbook.ui.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class MerchantsInActivity extends BaseActivity {

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    private String title;
    private String url;
    public static final int FILECHOOSER_RESULTCODE = 1;

    public ImmerseToolBar toolBar;

    @Override
    protected void onViewInit() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        toolBar = findViewById(R.id.toolbar);
        initToolBar(toolBar);
        // The listener reads mWebView only when tapped, so it sees the WebView assigned a few
        // lines below.
        mActionBar.reset().setActionbarTitle(title).setActionbarLeftImage(R.mipmap.nav_icon_back).addActionbarLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });
        mWebView = findViewById(R.id.merchants_in_web);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100, and each update is logged with a percent sign, for
                // example "=========45%".
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    Log.i("progress", "=========" + progress);
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                    Log.i("progress", "=========" + progress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
                Log.i("progress", "=========开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("progress", "=========结束加载了");

            }
        });

    }

    /**
     * Returning true consumes the back key, so the activity stays open while the page history has
     * entries; other keys, and back with no history, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //能够启用WebView页面中的回退功能,在此即回退页面,而不是退出程序,所以我需要给WebView设置按键监听.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public WebView mWebView;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    public ValueCallback<Uri> mUploadMessage;


    @Override
    protected void onDestroy() {
        if (mWebView != null) {

            // Loading an empty page and clearing the history drop the current content before the
            // view is detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The WebView is removed from its parent first, because a WebView is meant to be
            // destroyed only after it leaves the view hierarchy.
            mWebView.destroy();
            // Clearing the field makes the null check above skip the teardown if it is reached
            // again.
            mWebView = null;
        }
        super.onDestroy();
    }


    @Override
    protected int bindLayout() {
        // The layout must contain views with the ids toolbar and merchants_in_web, since
        // onViewInit looks both up.
        return R.layout.activity_merchants_in;
    }
}
