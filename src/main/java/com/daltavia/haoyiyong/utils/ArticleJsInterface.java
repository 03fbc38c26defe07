package com.daltavia.haoyiyong.utils;

import android.webkit.JavascriptInterface;

/**
 * Bridge for the article and advert pages' JavaScript ("appObj"). Each method forwards to the
 * WebViewEvent, on the WebView's bridge thread.
 */
public class ArticleJsInterface {

    private WebViewEvent webViewEvent;

    public void setWebViewEvent(WebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
    }

    public interface WebViewEvent {

        //选择封面图片
        void selectThumb();

        //插入正文图片
        void selectPhoto();

        //跳转到我的文章列表界面
        void toMyArticleList();

        //升级会员
        void toLevelUp();

        //文章保存成功
        void saveArticleSuc(String articleId, String thumb);
    }

    @JavascriptInterface
    public void selectThumb() {
        webViewEvent.selectThumb();
    }

    @JavascriptInterface
    public void selectPhoto() {
        webViewEvent.selectPhoto();
    }

    @JavascriptInterface
    public void toMyArticleList() {
        webViewEvent.toMyArticleList();
    }

    @JavascriptInterface
    public void toLevelUp() {
        webViewEvent.toLevelUp();
    }

    @JavascriptInterface
    public void saveArticleSuc(String articleId, String thumb) {
        webViewEvent.saveArticleSuc(articleId, thumb);
    }
}
