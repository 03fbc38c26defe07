/*
 * Shared base for advert tabs: a subclass supplies the page address, and this class builds the
 * request URL, configures the web view and answers the page's callbacks. loadUrl comes last in
 * initViewsAndEvents, after the JavaScript interface is added, so the page can reach appObj from
 * its first script.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.os.Bundle;
import android.view.View;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.ui.activity.ArticleDetailActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppWebviewFragment;
import com.daltavia.haoyiyong.utils.ArticleJsInterface;

/**
 * 广告网页栏（DFD6-DFD9 共用）：打开 advertPage() 给出的广告页面，带上 token 和 from=az，
 * 页面通过 appObj 回调本界面选图上传、升级会员。
 */
public abstract class AdvertPageFragment extends BaseAppWebviewFragment {

    /**
     * 该栏的广告页面地址（Connects 中的一个）
     */
    protected abstract String advertPage();

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents() {
        // For page P and token T this gives P?access_token=T&from=az, so P must not already carry
        // a query string.
        webUrl = advertPage() + "?access_token=" + SettingHelper.getAccessToken() + "&from=az";
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new webviewClient());
        ArticleJsInterface articleJsInterface = new ArticleJsInterface();
        articleJsInterface.setWebViewEvent(this);
        mWebView.addJavascriptInterface(articleJsInterface, "appObj");
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void saveArticleSuc(String articleId, String thumb) {
        Bundle bundle = new Bundle();
        // replaceAll applies only to the literal, before concatenation: for articleId 42 the path
        // becomes /html/42.html, appended to the share domain, while the query text is kept as
        // written.
        bundle.putString("web_url", SettingHelper.getShareDomainUrl() + "/html/ID.html?access_token=ACCESS_TOKEN&from=az".replaceAll("ID", articleId));
        bundle.putString("thumb", thumb);
        readyGo(ArticleDetailActivity.class, bundle);
    }
}
