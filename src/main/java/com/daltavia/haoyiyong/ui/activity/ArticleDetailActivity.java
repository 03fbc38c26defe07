/*
 * Adds sharing to the web page screen. After the base class sets up the page, the title bar's
 * right icon opens a share panel for four platforms. The panel's title and text are the page title
 * last reported by the web view, its link is the loaded URL, and its image is built from the thumb
 * extra. The outcome of each share comes back to one listener, which only shows a toast.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.daltavia.haoyiyong.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * An article's page (web_url) with a share button; the share carries the page and the article's
 * thumb as its image.
 */
public class ArticleDetailActivity extends PubWebViewBaseActivity {

    private String thumb;

    @Override
    protected void initViewsAndEvents() {
        // The base call must run first: it finds mWebTitle and sets webUrl, which the click
        // handler below reads.
        super.initViewsAndEvents();
        thumb = getIntent().getStringExtra("thumb");
        mWebTitle.setRightDrawable(R.drawable.toolbar_bg_bmp);
        mWebTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // articleTitle is read at click time, so it is still empty if the page has not
                // reported a title yet.
                new ShareAction(ArticleDetailActivity.this).setDisplayList(
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(articleTitle)
                        .withText(articleTitle)
                        .withMedia(new UMImage(ArticleDetailActivity.this, thumb))
                        .withTargetUrl(webUrl)
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ArticleDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only the failure toast names the platform; the success and cancel toasts do not.
            Toast.makeText(ArticleDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ArticleDetailActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
