/*
 * Shows a system article in a WebView and lets the member turn it into an article of their own. On
 * start it fetches the member's level in the background and loads the URL passed in the intent,
 * with a spinner shown until a page finishes. The title bar's right text calls sysArticleToMe,
 * which sends the member id, token and article id. On success it opens ArticleEditActivity on the
 * returned URL; on failure it either offers an upgrade or shows the server message. The back key
 * walks back through the WebView's history before it leaves the screen.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.simpletitle.SimpleTitleBar;
import com.example.jiangjr.mylibrary.utils.ProgressDlgUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.CrawUrlResult;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;

import cz.msebera.android.httpclient.Header;

public class AddSystemArticleActivity extends BaseAppActivity{

    /**
     * Read from SettingHelper in initViewsAndEvents and sent with both requests; it is null until
     * then.
     */
    private String accessToken = null;
    public static final String WEBURL = "web_url";

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar mWebTitle;

    @InjectView(R.id.wb_web)
    WebView mWebView;

    private String webUrl;
    /**
     * Starts as "0" and changes only when the info request succeeds, so a tap on the right text
     * before that answer treats the member as level "0".
     */
    private String memberLevel = "0";
    /**
     * Shown while the article is being made; it is separate from the ProgressDlgUtil spinner used
     * for page loading.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Taken from the "id" extra, or 0 when the intent carries none, and sent to the server as it
     * is.
     */
    private int articleId;

    private int memberId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_system_article;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents() {
        // The spinner is dismissed in onPageFinished, so it stays up until a page finishes
        // loading.
        ProgressDlgUtil.show(mContext);
        mProgressDialog = new ProgressDialog(this, "生成中...");
        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();
        // Asynchronous: it returns before memberLevel is set.
        getMemberLevelInfo();

        webUrl = getIntent().getStringExtra(WEBURL);
        articleId = getIntent().getIntExtra("id", 0);
        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages here are always fetched from the network, while the edit screen uses the default
        // cache mode.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.requestFocus();
        mWebView.setAlwaysDrawnWithCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to whatever app handles ACTION_VIEW for them, and with no such app
                // the tap is only logged. Both branches return true, so the WebView never tries to
                // load the scheme itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.d("Url--", "no activity for " + url);
                    }
                    return true;
                }
                Log.d("Url-:", url);
                // Every other link loads in this same WebView, so it joins the history that
                // onKeyDown steps back through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDlgUtil.dismiss();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Guards a title that arrives while the field is null.
                if (mWebTitle != null) {
                    mWebTitle.setTitleText(title);
                }
            }
        });
        mWebTitle.getmRightText().setText("生成文章");
        mWebTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sysArticleToMe();
            }
        });
    }

    /** Makes the shown system article the member's own and opens it for editing, as the hot tab's crawl does. */
    private void sysArticleToMe() {
        mProgressDialog.show();
        mHttpConnect.sysArticleToMe(new DialogResponseHandler<CrawUrlResult>(CrawUrlResult.class, mContext, mProgressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CrawUrlResult crawUrlResult) {
                mProgressDialog.hide();
                Bundle bundle = new Bundle();
                // The suffix is joined with &, so the returned data is expected to already hold a
                // query string; for example, data ending in ?id=5 becomes ?id=5&from=az.
                bundle.putString("web_url", crawUrlResult.getData() + "&from=az");
                readyGo(ArticleEditActivity.class, bundle);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, CrawUrlResult crawUrlResult, Throwable error) {
                mProgressDialog.hide();
                // Two failure codes open the upgrade dialog: "score" always, and "level" only when
                // the member is not level "4". For example, "level" with level "4" falls to the
                // toast, as does any other code.
                if ((crawUrlResult.getData().equals("level") && !memberLevel.equals("4")) || crawUrlResult.getData().equals("score")) {
                    new AlertView("升级确认", crawUrlResult.msg, "取消", new String[]{"确定"}, null,
                            mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the single entry of the other-buttons array, 确定; any
                            // other position does nothing.
                            if (position == 0) {
                                readyGo(SelectTaoCangActivity.class);
                            }
                        }
                    }).setCancelable(true).show();
                } else {
                    ToastUtils.showShortMessage(mContext, crawUrlResult.msg);
                }
            }
        }, memberId, accessToken, articleId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a screen that is closing leaves its page. A stop for the camera, the gallery, the
        // share panel, another app or the home key keeps it.
        if (isFinishing()) {
            mWebView.goBack();
        }
    }

    /**
     * Fetches the member's profile with the token and keeps only its level string, for the failure
     * check in sysArticleToMe. On failure the server message is shown and memberLevel keeps its
     * last value.
     */
    public void getMemberLevelInfo() {
        mHttpConnect.info(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                InfoBean infoBean = response.getData();
                memberLevel = infoBean.getLevel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult response, Throwable error) {
                ToastUtils.showShortMessage(mContext, response.msg);
            }
        }, accessToken);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mKeyDown = false;
        // Back with WebView history steps back one page and consumes the key. Any other key, or
        // back on the first page, gets the default handling, which leaves the screen on back.
        if(keyCode != KeyEvent.KEYCODE_BACK || !mWebView.canGoBack()){
            // 监听用户点击系统回退键
            mKeyDown = super.onKeyDown(keyCode, event);
        }else {
            mWebView.goBack();
            mKeyDown = true;
        }
        return mKeyDown;
    }
}
