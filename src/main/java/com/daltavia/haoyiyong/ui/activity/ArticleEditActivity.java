/*
 * Hosts the article editor page in a WebView and serves its requests through the appObj JavaScript
 * bridge. When the page asks for a cover or body picture, the screen records which kind in
 * uploadImgType and offers camera or gallery. It turns the chosen picture into a file, uploads it,
 * and calls saveThumbHtml or savePhotoHtml on the page with the returned URL. When the page
 * reports a saved article, the screen opens that article's detail page and closes itself. Pages
 * loaded after the first become the share target, and the title bar's right control then opens a
 * share panel.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.simpletitle.SimpleTitleBar;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.ProgressDlgUtil;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.UploadHeadImageResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.ArticleJsInterface;
import com.daltavia.haoyiyong.utils.ImageFileUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class ArticleEditActivity extends BaseAppActivity implements ArticleJsInterface.WebViewEvent{

    public static final String WEBURL = "web_url";

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar mWebTitle;

    @InjectView(R.id.wb_web)
    WebView mWebView;

    private String imageUrl = "";
    private Integer memberId = 0;
    private String accessToken = "";
    private String webUrl;
    /**
     * Where the camera is told to write its picture; set by takePhoto, read back in
     * onActivityResult and kept when the screen is made again.
     */
    private File mPhotoFile;
    private File upPhotoFile;
    /**
     * "thumb" or "photo", set by the page's request and read when the upload returns to pick the
     * page function. With any other value, including the initial empty one, the uploaded URL is
     * not passed to the page.
     */
    private String uploadImgType = "";
    private ProgressDialog mProgressDialog;
    /**
     * Created with the activity, so runnables posted here run on the main thread whichever thread
     * posts them.
     */
    Handler mHandler = new Handler();

    private String articleTitle = "";
    /**
     * Share image: the logo until saveArticleSuc supplies the article's thumb.
     */
    private String thumb = Connects.LOGO_URL;
    private String shareUrl = "";
    private Boolean isEditPage = true;
    /**
     * True until the first page finishes, so that first page, the editor itself, never becomes the
     * share target.
     */
    private boolean isFirst=true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share_money;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents() {

        ProgressDlgUtil.show(mContext);
        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();
        mProgressDialog = new ProgressDialog(mContext, "上传中...");
        webUrl = getIntent().getStringExtra(WEBURL);

        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The anonymous subclass keeps webviewClient's link handling and adds the page-finished
        // steps. For example, when the editor finishes loading, isFirst only turns false; the next
        // page to finish becomes shareUrl and shows the right control.
        mWebView.setWebViewClient(new webviewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDlgUtil.dismiss();

                if (!isFirst) {
                    shareUrl = url;
                    mWebTitle.getmRightText().setVisibility(View.VISIBLE);
                }
                isFirst = false;
            }
        });

        ArticleJsInterface articleJsInterface = new ArticleJsInterface();
        articleJsInterface.setWebViewEvent(this);
        // Page scripts reach the bridge as appObj, and its events come back to this activity
        // through WebViewEvent.
        mWebView.addJavascriptInterface(articleJsInterface,"appObj");

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebTitle != null) {
                    // Kept as both the share title and the share text.
                    articleTitle = title;
                    mWebTitle.setTitleText(title);
                }
            }
        });

        mWebTitle.setRightDrawable(R.drawable.toolbar_bg_bmp);
        mWebTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a share panel for the four listed platforms, using the latest page title
                // as title and text, thumb as the image and shareUrl as the link; results go to
                // umShareListener.
                new ShareAction(ArticleEditActivity.this).setDisplayList(
                        SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(articleTitle)
                        .withText(articleTitle)
                        .withMedia(new UMImage(ArticleEditActivity.this, thumb))
                        .withTargetUrl(shareUrl)
                        .setCallback(umShareListener)
                        .open();
            }
        });
        // Hidden until a later page finishes loading.
        mWebTitle.getmRightText().setVisibility(View.GONE);
    }

    @Override
    public void selectThumb() {
        uploadImgType = "thumb";
        // The type is set before the dialog so the upload result knows where to go; posting to
        // mHandler shows the dialog on the main thread even when the call arrives on another
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectDialog();
            }
        });
    }

    @Override
    public void selectPhoto() {
        uploadImgType = "photo";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectDialog();
            }
        });
    }

    @Override
    public void toMyArticleList() {
        finish();
    }

    @Override
    public void toLevelUp() {
        Bundle bundle = new Bundle();
        // Passes the stored username to the upgrade screen.
        bundle.putString("username", SettingHelper.getUserInfo().getUsername().equals("")? "": SettingHelper.getUserInfo().getUsername());
        readyGo(UpMemberImageActivity.class, bundle);
    }

    @Override
    public void saveArticleSuc(String articleId, String thumb) {
        // replaceAll runs on the literal only, before the concatenation, so the domain is
        // untouched and ACCESS_TOKEN stays as written. For example, articleId "123" gives
        // <domain>/html/123.html?access_token=ACCESS_TOKEN&from=az. The id acts as a regex
        // replacement string, so a $ or \ in it is read as a group reference or an escape.
        shareUrl = SettingHelper.getShareDomainUrl() + "/html/ID.html?access_token=ACCESS_TOKEN&from=az".replaceAll("ID", articleId);
        this.thumb = thumb;
        isEditPage = false;

        Bundle bundle = new Bundle();
        String url = SettingHelper.getShareDomainUrl()+ "/html/ID.html?access_token=ACCESS_TOKEN&from=az".replaceAll("ID", articleId);
        bundle.putString("web_url", url);
        bundle.putString("thumb", thumb);
        // The detail screen gets the same URL and the thumb, and this editor is closed.
        readyGoThenKill(ArticleDetailActivity.class, bundle);
    }

    public void selectDialog(){
        new AlertView(null, null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                ArticleEditActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is 拍照, the camera with request 1; position 1 is the gallery pick with
                // request 2. onActivityResult tells the two apart by these codes.
                switch (position){
                    case 0:
                        takePhoto();
                        break;

                    case 1:
                        Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                        intentfrom.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentfrom, 2);
                        break;
                    default:
                        break;
                }
            }
        }).show();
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
        mWebView.destroy();
        super.onDestroy();
    }

    public void uploadImg(File file){
        System.out.print("file===" + file);

        mProgressDialog.show();
        // The picture goes up through the head-image upload call with the member id and token, and
        // the URL of the stored image comes back in getDate.
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                imageUrl = uploadHeadImageResult.getDate();

                android.util.Log.d("imageUrl",imageUrl);
                if (uploadImgType.equals("thumb")) {
                    // The URL sits between single quotes inside a javascript: URL, so it must
                    // contain no single quote for the call to parse.
                    mWebView.loadUrl("javascript:saveThumbHtml('"+imageUrl+"');");

                } else if(uploadImgType.equals("photo")){
                    mWebView.loadUrl("javascript:savePhotoHtml('"+imageUrl+"');");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, "网络异常");
            }
        }, memberId, accessToken, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机  Canceled  OK
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The camera wrote into mPhotoFile, so the picture comes from that path, not
                    // from the returned intent. After the screen is made again, mPhotoFile comes
                    // from onRestoreInstanceState, which Android runs before this callback.
                    upPhotoFile = new File(mPhotoFile.getAbsolutePath());
                    uploadImg(upPhotoFile);

                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        //相册 Canceled  OK
        if (requestCode == 2) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // A gallery result with no intent is dropped without a message.
                    if (data == null) {
                        return;
                    }
                    android.net.Uri mImageCaptureUri = data.getData();
                    // 图片URL
                    if (mImageCaptureUri != null) {
                        try {
                            // A content Uri is decoded to a full bitmap and written to a new file
                            // by ImageFileUtil before upload; any exception shows a read-failure
                            // toast instead.
                            Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                File file = ImageFileUtil.saveBitmapFile(image);
                                if (file != null) {
                                    uploadImg(new File(file.getAbsolutePath()));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortMessage(mContext, "图片读取失败");
                        }
                    } else {
                        // Without a Uri the picker may return a bitmap in the "data" extra; it is
                        // saved and uploaded the same way, and a null file skips the upload.
                        Bundle extras = data.getExtras();
                        // 图片Bitmap
                        if (extras != null) {
                            Bitmap image = extras.getParcelable("data");
                            if (image != null) {
                                // 保存图片，失败时返回null
                                File file = ImageFileUtil.saveBitmapFile(image);
                                if (file != null) {
                                    uploadImg(new File(file.getAbsolutePath()));
                                }
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes into mPhotoFile; a screen made again while it is open reads it back,
        // with the kind of picture the page asked for.
        outState.putSerializable("photoFile", mPhotoFile);
        outState.putString("uploadImgType", uploadImgType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
        uploadImgType = savedInstanceState.getString("uploadImgType");
    }

    private void takePhoto() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named from the current time and chosen before the storage check, so with no
        // SD card the camera is never started and mPhotoFile points at an unused path.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
            return;
        }
        // With EXTRA_OUTPUT set, the camera writes the full picture to this file instead of
        // returning it in the intent.
        take.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(mPhotoFile));
        startActivityForResult(take, 1);
    }


    /**
     * tel: links go to an app that handles ACTION_VIEW, or are only logged when none exists; every
     * other URL loads in this WebView. Returning true keeps the WebView from handling either case
     * itself.
     */
    class webviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    android.util.Log.d("Url--", "no activity for " + url);
                }
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant's name, so the favorite target gets its own message and
            // every other platform a plain success.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(ArticleEditActivity.this, " 收藏成功",
                        Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(ArticleEditActivity.this, " 分享成功",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform is printed by name in front of the failure text, and the cause, when
            // present, goes only to the log.
            Toast.makeText(ArticleEditActivity.this, platform + " 分享失败",
                    Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ArticleEditActivity.this, " 分享取消",
                    Toast.LENGTH_SHORT).show();
        }
    };

}
