/*
 * Shows the member's card page in a WebView, with a title bar, a share panel and link routing
 * around it. The address is built from the stored member id and access token. The WebViewClient
 * keeps same-host http or https links in the view and hands tel: and other links to outside apps.
 * After each page it sets atStartPage, which onClick reads to choose between closing the screen
 * and stepping back. The chrome client copies each title into the bar and into articleTitle, which
 * the share button later sends.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.InjectView;

import com.example.jiangjr.mylibrary.simpletitle.SimpleWebViewTitleBar;
import com.example.jiangjr.mylibrary.utils.ProgressDlgUtil;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.CardJsInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;

/**
 * 微名片详情
 */
public class CardDetailActivity extends BaseAppActivity implements CardJsInterface.WebViewEvent, View.OnClickListener {
    /**
     * Filled in by CardDetailActivity$$ViewInjector, which assigns these fields directly, so they
     * must not be private.
     */
    @InjectView(R.id.simple_web_title)
    SimpleWebViewTitleBar mWebTitle;
    @InjectView(R.id.wb_web)
    WebView mWebView;
    /**
     * Latest page title; empty until the chrome client reports one.
     */
    private String articleTitle = "";
    private Integer memberId = 0;
    private String accessToken = "";
    //上传的头像
    private File upPhotoFile;
    private String imageUrl = "";
    private ProgressDialog mProgressDialog;
    private String uploadImgType = "";
    /**
     * Bound to the thread that builds the activity, so work posted here runs on the main looper.
     */
    Handler mHandler = new Handler();
    private File mPhotoFile;//拍照存放路径
    private boolean atStartPage = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.wx_card_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents() {
        // Stays up until onPageFinished dismisses it.
        ProgressDlgUtil.show(mContext);
        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();
        mProgressDialog = new ProgressDialog(mContext, "上传中...");

        // replaceAll swaps every ID for the member id, so id 42 turns each ID into 42; the share
        // address carries no access token.
        String shareUrl = Connects.CARD_INDEX_SHARE.replaceAll("ID", String.valueOf(memberId));
        String cardIndexUrl = Connects.CARD_INDEX.replaceAll("ID", String.valueOf(memberId));
        // Final so the client can read it; it is the page loaded, the base host for isSameHost and
        // the exact start-page string.
        final String webUrl = cardIndexUrl + "?access_token=" + accessToken + "&from=az";
        Log.d("webUrl", webUrl);
        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.requestFocus();
        mWebView.setAlwaysDrawnWithCacheEnabled(true);
        // Every navigation returns true, so the WebView never follows a link on its own; a
        // same-host page is loaded by calling loadUrl explicitly.
        mWebView.setWebViewClient(new WebViewClient() {
            //根据点击的超链接的地址来进行响应处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Handle the phone calls.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        CardDetailActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.d("Url--", "no activity for " + url);
                    }
                    return true;
                }
                //处理任意界面Url跳转分发
                if (isSameHost(url, webUrl)) {
                    view.loadUrl(url);
                } else {
                    try {
                        CardDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.d("Url--", "no activity for " + url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                android.util.Log.d("Url--", url);
                // atStartPage is true only when the finished page is exactly webUrl, query string
                // included. The left button then closes the screen; otherwise it steps back in
                // history.
                atStartPage = url.equals(webUrl);
                // Title-bar changes go through mHandler and skip a bar that reset has nulled.
                if (atStartPage) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebTitle != null) {
                                //设置返回键盘为退出APP
                                mWebTitle.setOffVissable(true);
                            }
                        }
                    });

                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebTitle != null) {
                                mWebTitle.setOffVissable(false);
                            }
                        }
                    });
                }
                android.util.Log.d("Flag", atStartPage + "");
                ProgressDlgUtil.dismiss();
            }

        });
        // The interface object gets this screen as its WebViewEvent listener and is exposed to
        // page scripts under the name appObj.
        CardJsInterface cardJsInterface = new CardJsInterface();
        cardJsInterface.setWebViewEvent(this);
        mWebView.addJavascriptInterface(cardJsInterface, "appObj");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebTitle != null) {
                    articleTitle = title;
                    mWebTitle.setTitleText(title);
                }
            }
        });

        mWebTitle.setRightDrawable(R.drawable.toolbar_bg_bmp);
        mWebTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share panel for four platforms with the current page title, the user's
                // head image and shareUrl; results come back through umShareListener.
                new ShareAction(CardDetailActivity.this).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(articleTitle)
                        .withText(articleTitle)
                        .withMedia(new UMImage(CardDetailActivity.this, SettingHelper.getUserInfo().getHeadimg()))
                        .withTargetUrl(shareUrl)
                        .setCallback(umShareListener).open();
            }
        });
        mWebTitle.setLeftOnClickListener(this);

    }

    private static boolean isSameHost(String url, String baseUrl) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    public void onClick(View v) {
        if (atStartPage) {
            finish();
        } else {
            mWebView.goBack();
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes this screen without starting another one.
     */
    @Override
    public void toArticle() {
        finish();
    }

    /**
     * Posts the switch through mHandler so readyGoThenKill runs on the main looper whatever thread
     * the event arrives on.
     */
    @Override
    public void toEditCard() {
        Log.d("edit===", "edit");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                readyGoThenKill(CardEditActivity.class);
            }
        });
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant name, so only the WEIXIN_FAVORITE platform shows the
            // saved message; every other platform shows the shared message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(CardDetailActivity.this, " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CardDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast names the platform; the throwable's message is logged only when one is
            // given.
            Toast.makeText(CardDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CardDetailActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Does nothing on this screen, as do uploadQrImg, saveCardSuc and uploadPlaceImg below.
     */
    @Override
    public void uploadHeadimg() {

    }

    @Override
    public void uploadQrImg() {

    }

    @Override
    public void saveCardSuc() {

    }

    @Override
    public void uploadPlaceImg() {

    }
}
