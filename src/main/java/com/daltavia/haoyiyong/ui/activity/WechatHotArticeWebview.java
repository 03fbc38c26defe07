/*
 * Shows the web page whose address arrives in the launching intent, lets the user browse inside
 * it, copies the current address and shares a separate address taken from the intent.
 * initViewsAndEvents reads the extras, starts loading, applies the settings and installs both
 * clients. Each finished page writes copyUrl and atStartPage, which the copy button and the title
 * bar's left button read later. The right title button opens the share panel, and umShareListener
 * reports each result as a toast.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.mylibrary.simpletitle.SimpleWebViewTitleBar;
import com.example.jiangjr.mylibrary.utils.ProgressDlgUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class WechatHotArticeWebview extends BaseAppActivity implements View.OnClickListener {
    @InjectView(R.id.simple_web_title)
    SimpleWebViewTitleBar mWebTitle;
    @InjectView(R.id.wb_web)
    WebView mWebView;
    @InjectView(R.id.bt_copyurl)
    Button mCopyBt;
    /**
     * Address of the most recently finished page; null until the first onPageFinished.
     */
    private String copyUrl;

    /**
     * Intent extra key holding the address loaded first and compared against in onPageFinished.
     */
    public static final String WEBURL = "web_url";

    private String webUrl;
    /**
     * Replaced in initViewsAndEvents by the "share_web_url" extra, so it becomes null when that
     * extra is absent.
     */
    private String shareWebUrl = "";//分享的Url
    private String articleTitle;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    /**
     * True only while the last finished page equals webUrl or has nothing to go back to; onClick
     * uses it to choose between finish() and goBack().
     */
    private boolean atStartPage = false;//判断Url是否改变
    private String thumb;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wechat_hot_artice_webvie;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Shown before loading starts and dismissed in onPageFinished.
        ProgressDlgUtil.show(mContext);
        webUrl = getIntent().getStringExtra(WEBURL);
        shareWebUrl = getIntent().getStringExtra("share_web_url");
        thumb = getIntent().getStringExtra("thumb");

        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every navigation inside this view; tel: links go to the
                // dialer instead.
                if (url.startsWith("tel:")) {
                    // The whole tel: URL is handed to ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.d("Url--", "no activity for " + url);
                    }
                    return true;
                }
                // Loading here rather than in another app builds this view's history, which goBack
                // in onClick walks.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                copyUrl = url;
                // Start at A and follow a link to B: B differs from webUrl and canGoBack is true,
                // so back returns to A. A then equals webUrl, so the next back finishes. A
                // redirect away from webUrl with no history also counts as the start page.
                atStartPage = url.equals(webUrl) || !view.canGoBack();
                // The copy button is made visible only once a page has finished and copyUrl has a
                // value.
                mCopyBt.setVisibility(View.VISIBLE);
                android.util.Log.i("URL----",copyUrl);
                ProgressDlgUtil.dismiss();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // articleTitle is recorded only while the title bar field is set, so sharing uses
                // the last title shown.
                if (mWebTitle != null) {
                    articleTitle = title;
                    mWebTitle.setTitleText(title);
                }
            }
        });

        // The left button goes to onClick below.
        mWebTitle.setLeftOnClickListener(this);
        mWebTitle.setRightDrawable(R.drawable.toolbar_bg_bmp);
        mWebTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses articleTitle, which is null before any title arrives, and
                // shareWebUrl rather than the page currently shown; the image is always the logo
                // at Connects.LOGO_URL.
                new ShareAction(WechatHotArticeWebview.this).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(articleTitle)
                        .withText(articleTitle)
                        .withMedia(new UMImage(WechatHotArticeWebview.this, Connects.LOGO_URL))
                        .withTargetUrl(shareWebUrl).setCallback(umShareListener).open();
            }
        });
    }

    @OnClick(R.id.bt_copyurl)
    public void copyUrl() {
        myClip = ClipData.newPlainText("text", copyUrl);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.showShortMessage(mContext, "复制成功！");
    }

    @Override
    public void onClick(View v) {
        // atStartPage changes only when a page finishes, so a press during loading acts on the
        // previous page's state.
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
        // Called before super.onDestroy; the web view must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }

    private Handler handler = new Handler();
    /**
     * Turns share results into toasts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the platform's enum name, so only WEIXIN_FAVORITE gets the favourite
            // message and every other platform gets the shared message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(WechatHotArticeWebview.this, " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WechatHotArticeWebview.this, " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform name leads the failure toast; the throwable's message is logged only
            // when one is given.
            Toast.makeText(WechatHotArticeWebview.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WechatHotArticeWebview.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
