/*
 * Base screen for pages shown in a WebView under a SimpleTitleBar. Subclasses change it through
 * getTitleText and getWebUrl and may extend initViewsAndEvents after calling super.
 * initViewsAndEvents looks up the views, sets the fixed title if there is one, and stores the URL
 * in webUrl. It then turns on JavaScript, DOM storage and database storage, installs the two
 * clients and loads the page. Links stay inside the view except tel: links. Each title the page
 * reports is kept in articleTitle for subclasses.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.jiangjr.mylibrary.simpletitle.SimpleTitleBar;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;

/**
 * Shows the page of web_url under a title bar: the screen's own title, or else the page's.
 */
public class PubWebViewBaseActivity extends BaseAppActivity {

    public static final String WEBURL = "web_url";

    protected SimpleTitleBar mWebTitle;
    protected WebView mWebView;
    protected String webUrl;
    /**
     * Starts empty, so readers get "" rather than null until the page reports a title.
     */
    protected String articleTitle = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pub_webview;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null until initViewsAndEvents has found the view.
        return mWebView;
    }

    /**
     * The screen's own title; null shows the page's title.
     */
    protected String getTitleText() {
        return null;
    }

    /**
     * The page to show; web_url by default.
     */
    protected String getWebUrl() {
        return getIntent().getStringExtra(WEBURL);
    }

    @Override
    protected void initViewsAndEvents() {
        mWebTitle = (SimpleTitleBar) findViewById(R.id.simple_web_title);
        mWebView = (WebView) findViewById(R.id.wb_web);
        if (getTitleText() != null) {
            mWebTitle.setTitleText(getTitleText());
        }
        webUrl = getWebUrl();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link is handed to another app with ACTION_VIEW. If no app can take it, it
                // is only logged; in both cases the WebView does not load it.
                if (url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.d("Url--", "no activity for " + url);
                    }
                    return true;
                }
                // Every other link loads in this same view, and true is returned so no outside
                // browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                articleTitle = title;
                // The page title replaces the bar's text only when the subclass has no fixed
                // title; articleTitle is updated in both cases.
                if (mWebTitle != null && getTitleText() == null) {
                    mWebTitle.setTitleText(title);
                }
            }
        });
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
