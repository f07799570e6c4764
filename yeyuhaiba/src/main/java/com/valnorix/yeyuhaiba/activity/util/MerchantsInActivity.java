/*
 * Shows a web page in a WebView under a toolbar. The toolbar title comes from the intent's "title"
 * extra, and the page loaded comes from the "url" extra. There is no presenter. The toolbar's left
 * icon steps back through the page history and closes the screen only when there is no page to go
 * back to.
 */
package com.valnorix.yeyuhaiba.activity.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.base.BasePresenter;

/**
 * Web page screen: extras "title" and "url".
 */
public class MerchantsInActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int bindLayout() {
        return R.layout.activity_merchants_in;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(getIntent().getStringExtra("title")).setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mWebView is assigned further down in onViewInit, before any tap can
                        // reach this listener.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
        mWebView = findViewById(R.id.merchants_in_web);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
