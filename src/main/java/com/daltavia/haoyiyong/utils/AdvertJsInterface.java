/*
 * Bridges JavaScript in a WebView to native code: each @JavascriptInterface method forwards
 * straight to the WebViewEvent set on this object, with no arguments or return value.
 */
package com.daltavia.haoyiyong.utils;

import android.webkit.JavascriptInterface;

/**
 * Js和Java交互类
 */

public class AdvertJsInterface {

    private WebViewEvent webViewEvent;

    public WebViewEvent getWebViewEvent() {
        return webViewEvent;
    }

    public void setWebViewEvent(WebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
    }

    public interface WebViewEvent {

        //插入图片
        void insertPhoto();

        //跳转到我的文章列表界面
        void toMyArticleList();

        void toLevelUp();
    }

    /**
     * Runs on a WebView binder thread, so implementations must post to the UI thread themselves;
     * setWebViewEvent must be called first.
     */
    @JavascriptInterface
    public void insertPhoto() {
        webViewEvent.insertPhoto();
    }

    @JavascriptInterface
    public void toMyArticleList() {
        webViewEvent.toMyArticleList();
    }

    @JavascriptInterface
    public void toLevelUp() {
        webViewEvent.toLevelUp();
    }
}
