/*
 * Base fragment for pages shown in a WebView whose scripts can ask, through
 * ArticleJsInterface.WebViewEvent callbacks, for a picture to be chosen and uploaded. selectThumb
 * or selectPhoto records which kind of image is wanted and posts an action sheet, from which the
 * user takes a photo (request 1) or picks one from the gallery (request 2). onActivityResult turns
 * the result into a file, and uploadImg sends it with the member id and access token read in
 * onCreate. The URL the server returns is passed back to the page by calling saveThumbHtml or
 * savePhotoHtml. The camera file and the image kind survive recreation through the saved instance
 * state.
 */
package com.daltavia.haoyiyong.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.ui.BaseFragment;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.UploadHeadImageResult;
import com.daltavia.haoyiyong.ui.activity.UpMemberImageActivity;
import com.daltavia.haoyiyong.utils.ArticleJsInterface;
import com.daltavia.haoyiyong.utils.ImageFileUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Field;

public abstract class BaseAppWebviewFragment extends BaseFragment implements ArticleJsInterface.WebViewEvent {

    public static final String WEBURL = "web_url";
    public String webUrl;

    public HttpConnect mHttpConnect;
    public HaoYiYongApplication mApplication;

    @InjectView(R.id.wb_web)
    public WebView mWebView;
    private ProgressDialog mProgressDialog;

    /**
     * Local copies of Activity.RESULT_CANCELED (0) and RESULT_OK (-1), compared against resultCode
     * in onActivityResult.
     */
    private static final int RESULT_CANCELED = 0;
    private static final int RESULT_OK = -1;
    /**
     * Camera output file, set in takePhoto before the camera starts and read back when request 1
     * returns OK.
     */
    private File mPhotoFile;
    private File upPhotoFile;


    private String imageUrl = "";
    /**
     * Either "thumb" or "photo", set by the select callbacks, and it picks which page function
     * receives the uploaded URL. With any other value, including the empty default, a successful
     * upload calls neither function.
     */
    private String uploadImgType = "";
    /**
     * Bound to the looper of the thread that constructs the fragment; the select callbacks post
     * through it, so the dialog is built there whichever thread the call comes from.
     */
    Handler mHandler = new Handler();

    /**
     * Read from SettingHelper only once, in onCreate, and sent with every upload, so this instance
     * keeps the values it had when it was created.
     */
    private Integer memberId = 0;
    private String accessToken = "";

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_pub_fragment_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HaoYiYongApplication.getInstance();
        // Created once here and reused for every upload; its text means "uploading...".
        mProgressDialog = new ProgressDialog(mContext, "上传中...");

        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();
        // Null on first creation; otherwise the two values written in onSaveInstanceState come
        // back here.
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
            uploadImgType = savedInstanceState.getString("uploadImgType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes into mPhotoFile; a fragment made again while it is open reads it back,
        // with the kind of picture the page asked for.
        outState.putSerializable("photoFile", mPhotoFile);
        outState.putString("uploadImgType", uploadImgType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, sets the support library Fragment's private mChildFragmentManager
            // field to null by reflection. If the field is not found or cannot be written, the
            // checked exception is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void showLoading(String msg) {
        super.toggleShowLoading(true, msg);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    protected void showError(View.OnClickListener onClickListener) {
        super.toggleShowError(true, "", onClickListener);
    }

    protected void showEmpty(View.OnClickListener onClickListener) {
        toggleShowEmpty(true, "", onClickListener);
    }

    protected void showNetworkError(View.OnClickListener onClickListener) {
        toggleNetworkError(true, onClickListener);
    }


    @Override
    public void selectThumb() {

        // Set before the dialog is posted, because the upload's success callback reads it later to
        // choose the page function.
        uploadImgType = "thumb";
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
    }

    @Override
    public void toLevelUp() {
        Bundle bundle = new Bundle();
        // Passes the stored username on unchanged under the key "username", and an empty name is
        // passed as empty. getUserInfo() and its username must not be null, since equals is called
        // on the result.
        bundle.putString("username", SettingHelper.getUserInfo().getUsername().equals("") ? "" : SettingHelper.getUserInfo().getUsername());

        readyGo(UpMemberImageActivity.class, bundle);
    }


    private void takePhoto() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named from the current time and is assigned before the SD card check, so
        // mPhotoFile is replaced even when no card is present and the camera is not launched.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            // With EXTRA_OUTPUT the camera writes the full image into mPhotoFile, so the request 1
            // result reads that file rather than the returned Intent.
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, 1);
        }
    }


    public void selectDialog() {
        // Action sheet with a cancel button and two items. Position 0 (take photo) starts the
        // camera, position 1 (choose from album) opens the image picker with request code 2, and
        // any other position does nothing.
        AlertView alertView = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                        intentfrom.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentfrom, 2);
                        break;
                    default:
                        break;
                }
            }
        });
        alertView.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机拍照返回
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    // Copies the path into a new File for upload; mPhotoFile must be non-null
                    // here, which is why it is kept in the saved state.
                    upPhotoFile = new File(mPhotoFile.getAbsolutePath());
                    uploadImg(upPhotoFile);
                    break;

                case RESULT_CANCELED:

                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
                default:
                    break;
            }
        }
        // 相册选择图片返回
        if (requestCode == 2) {
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null) {
                        // A content Uri is decoded to a Bitmap, saved by ImageFileUtil and
                        // uploaded, and any exception on that path shows an "image read failed"
                        // toast. Without a Uri, a "data" Bitmap from the extras is used instead,
                        // and nothing happens if it is absent.
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            Bitmap image;
                            try {
                                image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageCaptureUri);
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
                default:
                    break;
            }
        }


    }

    public void uploadImg(File file) {
        System.out.print("file===" + file);
        // Shown before the request and hidden again in each of the three callbacks, on success or
        // failure.
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // The image URL comes from getDate() and is placed between single quotes in a
                // javascript: URL. For example, type "thumb" with imageUrl "a.jpg" loads
                // javascript:saveThumbHtml('a.jpg');.
                imageUrl = uploadHeadImageResult.getDate();
                Log.d("imageUrl", imageUrl);
                if (uploadImgType.equals("thumb")) {
                    mWebView.loadUrl("javascript:saveThumbHtml('" + imageUrl + "');");
                } else if (uploadImgType.equals("photo")) {

                    mWebView.loadUrl("javascript:savePhotoHtml('" + imageUrl + "');");
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                // On this failure the body was turned into a result object, and its msg is shown.
                // The String overload below gets the raw response and shows the generic error_msg
                // text instead.
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));

            }
        }, memberId, accessToken, file);
    }


    /**
     * Inner, not static, so it can call the fragment's startActivity. tel: links are sent to
     * another app with ACTION_VIEW, and a missing handler is only logged. Every other URL is
     * loaded into the same WebView. Returning true in both cases keeps the WebView from handling
     * the navigation itself.
     */
    public class webviewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("Url--", "no activity for " + url);
                }
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    }
}
