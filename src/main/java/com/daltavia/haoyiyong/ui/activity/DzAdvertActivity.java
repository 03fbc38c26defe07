/*
 * Shows a custom advert page in the shared web view screen and lets the page's script call into
 * the app through a bridge registered as "appObj". The script can ask to insert a photo, which
 * starts the WebImagePicker with the name savePhotoHtml. It can ask to go to the article list,
 * which just closes this screen, or ask to upgrade, which opens UpMemberImageActivity with the
 * user name. Saved state and activity results are passed to the picker from the matching activity
 * callbacks.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.utils.AdvertJsInterface;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.daltavia.haoyiyong.utils.WebImagePicker;

/**
 * 定制广告: the advert page of web_url, or the member's own (ADVERT_URL with the token); its script
 * calls back through AdvertJsInterface as "appObj".
 */
public class DzAdvertActivity extends PubWebViewBaseActivity implements AdvertJsInterface.WebViewEvent {

    private WebImagePicker mImagePicker;

    @Override
    protected String getTitleText() {
        return "定制广告";
    }

    @Override
    protected String getWebUrl() {
        // A web_url extra wins; without one, the member's own advert page is built from ADVERT_URL
        // and the saved access token.
        String url = super.getWebUrl();
        // ADVERT_URL already carries "?from=az".
        return url != null ? url : Connects.ADVERT_URL + "&access_token=" + SettingHelper.getAccessToken();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // mWebView is only set once super.initViewsAndEvents has run, so the picker and the bridge
        // must be created after it.
        mImagePicker = new WebImagePicker(this, mWebView);
        AdvertJsInterface advertJsInterface = new AdvertJsInterface();
        advertJsInterface.setWebViewEvent(this);
        mWebView.addJavascriptInterface(advertJsInterface, "appObj");
    }

    @Override
    public void insertPhoto() {
        mImagePicker.select("savePhotoHtml");
    }

    @Override
    public void toMyArticleList() {
        finish();
    }

    @Override
    public void toLevelUp() {
        Bundle bundle = new Bundle();
        // When StringUtil.isNull holds for the user name, an empty string is passed instead.
        bundle.putString("username", StringUtil.isNull(SettingHelper.getUserInfo().getUsername()) ? "" : SettingHelper.getUserInfo().getUsername());
        readyGo(UpMemberImageActivity.class, bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mImagePicker.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImagePicker.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mImagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
