/*
 * Shows the card editing page in a WebView and serves its image uploads. The address fills the
 * member id and access token into CARD_EDIT, and links are routed as in the card view: same-host
 * http or https pages load in place, others go to outside apps. An upload event records the
 * picture kind in uploadImgType and posts a camera-or-gallery sheet; the result arrives in
 * onActivityResult, becomes a file and is sent by uploadImg. On success the returned URL goes to
 * the page function chosen by uploadImgType. uploadImgType and mPhotoFile carry this sequence and
 * are kept across recreation.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.daltavia.haoyiyong.utils.CardJsInterface;
import com.daltavia.haoyiyong.utils.ImageFileUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 微名片便捷
 */
public class CardEditActivity extends BaseAppActivity implements CardJsInterface.WebViewEvent {
    /**
     * Filled in by CardEditActivity$$ViewInjector, which assigns these fields directly.
     */
    @InjectView(R.id.simple_web_title)
    SimpleTitleBar mWebTitle;
    @InjectView(R.id.wb_web)
    WebView mWebView;
    private String articleTitle = "";
    private Integer memberId = 0;
    private String accessToken = "";
    //上传的头像
    private File upPhotoFile;
    private String imageUrl = "";
    private ProgressDialog mProgressDialog;
    /**
     * Picture kind for the upload: headimg, qrcode or placeImg, set before the source sheet opens
     * and read by uploadImg when the server answers.
     */
    private String uploadImgType = "";
    Handler mHandler = new Handler();
    /**
     * Set by takePhoto and read when the camera returns with request code 1; saved across
     * recreation.
     */
    private File mPhotoFile;//拍照存放路径

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.wx_article_detail;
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

        // Each ID becomes the member id and each ACCESS_TOKEN the token, so id 7 and token abc
        // fill 7 and abc into the CARD_EDIT template. Final so the client can use it as the base
        // for isSameHost.
        final String webUrl = Connects.CARD_EDIT.replaceAll("ID", String.valueOf(memberId)).replaceAll("ACCESS_TOKEN", accessToken);
        Log.d("微名片便捷URL", webUrl);
        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Unlike the card view, pages here skip the cache and come from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        //适应HTML5
        mWebView.getSettings().setDatabaseEnabled(true);
        //保证WebView能够获取焦点
        mWebView.requestFocus();
        mWebView.setAlwaysDrawnWithCacheEnabled(true);
        //与js交互
        CardJsInterface cardJsInterface = new CardJsInterface();
        cardJsInterface.setWebViewEvent(this);
        // The interface object gets this screen as its WebViewEvent listener and is exposed to
        // page scripts as appObj.
        mWebView.addJavascriptInterface(cardJsInterface, "appObj");

        // Same routing as the card view: tel: links and foreign or non-http links go to outside
        // apps, same-host http or https pages load here, and every call returns true.
        mWebView.setWebViewClient(new WebViewClient() {
            //根据点击的超链接的地址来进行响应处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Handle the phone calls.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        CardEditActivity.this.startActivity(intent);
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
                        CardEditActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d("Url--", "no activity for " + url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the progress dialog shown at the start of initViewsAndEvents.
                ProgressDlgUtil.dismiss();
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebTitle != null) {
                    articleTitle = title;
                    mWebTitle.setTitleText(title);
                }
            }
        });

    }


    /**
     * Same check as in CardDetailActivity: hosts compared without case, the target scheme must be
     * http or https, and a null host on either side gives false.
     */
    private static boolean isSameHost(String url, String baseUrl) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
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
     * Neither navigation event does anything on this screen.
     */
    @Override
    public void toArticle() {

    }

    @Override
    public void toEditCard() {

    }


    /**
     * Stores the kind before posting, so uploadImg later sends the URL to saveHeadimg; the sheet
     * itself is opened on the main looper.
     */
    @Override
    public void uploadHeadimg() {
        uploadImgType = "headimg";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectDialog();
            }
        });
    }

    /**
     * As uploadHeadimg, but the uploaded URL goes to saveQrImg.
     */
    @Override
    public void uploadQrImg() {
        uploadImgType = "qrcode";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectDialog();
            }
        });
    }

    /**
     * Unlike the upload events, this is not posted through mHandler.
     */
    @Override
    public void saveCardSuc() {
        readyGoThenKill(CardDetailActivity.class);
    }

    /**
     * As uploadHeadimg, but the uploaded URL goes to savePlaceImg.
     */
    @Override
    public void uploadPlaceImg() {
        uploadImgType = "placeImg";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectDialog();
            }
        });
    }

    //选择图片来源
    public void selectDialog() {
        new AlertView(null, null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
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

    //上传图片文件
    public void uploadImg(final File file) {
        System.out.print("file===" + file);
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // The uploaded image address is read from getDate.
                imageUrl = uploadHeadImageResult.getDate();
                Log.d("imageUrl", imageUrl);
                Log.d("uploadImgType", uploadImgType);
                if (uploadImgType.equals("headimg")) {
                    mWebView.loadUrl("javascript:saveHeadimg('" + imageUrl + "');");
                } else if (uploadImgType.equals("qrcode")) {
                    mWebView.loadUrl("javascript:saveQrImg('" + imageUrl + "');");
                } else if (uploadImgType.equals("placeImg")) {
                    mWebView.loadUrl("javascript:savePlaceImg('" + imageUrl + "');");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable e) {
                mProgressDialog.hide();
                // On failure the message from the parsed result is shown.
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }
        }, memberId, accessToken, file);
    }

    /**
     * Request code 1 is the camera and 2 the gallery; result codes other than OK and CANCELED are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //这里返回所拍摄的照片
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    // Reads the path takePhoto gave the camera, or the one put back in
                    // onRestoreInstanceState.
                    upPhotoFile = new File(mPhotoFile.getAbsolutePath());
                    uploadImg(upPhotoFile);
                    break;
                case RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        if (requestCode == 2) {
            switch (resultCode) {
                case RESULT_OK:
                    // A null intent, a null bitmap or a null saved file ends quietly with no
                    // upload.
                    if (data != null) {
                        //有数据
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            //图库返回的照片
                            try {
                                // The picked image is decoded and written to a new file by
                                // ImageFileUtil before uploading; any exception on the way shows a
                                // read-failure toast.
                                Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    //要保存的路径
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
                            //没有Uri时从extras中取图片
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                Bitmap image = extras.getParcelable("data");
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if (file != null) {
                                        uploadImg(new File(file.getAbsolutePath()));
                                    }
                                }
                            }
                        }
                    }
                    break;
                case RESULT_CANCELED:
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
        // Puts back the photo path and picture kind so a camera result arriving after recreation
        // can still be uploaded and sent to the right page function.
        mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
        uploadImgType = savedInstanceState.getString("uploadImgType");
    }

    //拍照获取相机
    private void takePhoto() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //用于保存调用相机拍照后所生成的文件
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, 1);
        }
    }
}
