/*
 * Same pass-through bridge as the advert one, but for a card page: six JavaScript-callable methods
 * each forward to one matching WebViewEvent callback, with no data passed across.
 */
package com.daltavia.haoyiyong.utils;

import android.webkit.JavascriptInterface;

public class CardJsInterface {

    /**
     * Must be set before the page can call any method below; every method dereferences it without
     * a check.
     */
    private WebViewEvent webViewEvent;

    public WebViewEvent getWebViewEvent() {
        return webViewEvent;
    }

    public void setWebViewEvent(WebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
    }

    public interface WebViewEvent {

        //跳转到文章编辑界面
        void toArticle();

        //跳转修改名片信息界面
        void toEditCard();

        //上传头像
        void uploadHeadimg();

        //上传二维码
        void uploadQrImg();

        void saveCardSuc();

        void uploadPlaceImg();
    }

    /**
     * Android calls these from a WebView background thread rather than the main thread, so UI work
     * inside the callbacks needs posting.
     */
    @JavascriptInterface
    public void toArticle() {
        webViewEvent.toArticle();
    }

    @JavascriptInterface
    public void toEditCard() {
        webViewEvent.toEditCard();
    }

    @JavascriptInterface
    public void uploadHeadimg() {
        webViewEvent.uploadHeadimg();
    }

    @JavascriptInterface
    public void uploadQrImg() {
        webViewEvent.uploadQrImg();
    }

    @JavascriptInterface
    public void saveCardSuc() {
        webViewEvent.saveCardSuc();
    }

    @JavascriptInterface
    public void uploadPlaceImg() {
        webViewEvent.uploadPlaceImg();
    }

}
