/*
 * Lets a web page ask for a picture. select stores the script callback name and shows a
 * camera-or-gallery sheet on the UI thread, and the chosen activity is started for a result. The
 * owning activity must forward onActivityResult and the save and restore callbacks. The picture is
 * uploaded through HttpConnect, and the returned URL is passed to the stored callback by loading a
 * javascript: URL in the WebView. Each call overwrites mPhotoFile and mJsFunction, so only one
 * request is tracked at a time.
 */
package com.daltavia.haoyiyong.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.UploadHeadImageResult;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * A picture for a web page: taken with the camera or chosen from the gallery, uploaded, and its URL
 * handed to a function of the page's script. The activity passes its results to onActivityResult.
 */
public class WebImagePicker {

    /**
     * Request codes for startActivityForResult; onActivityResult ignores every other code, so the
     * activity's own request codes must differ from 1 and 2.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;

    private final Activity mActivity;
    private final WebView mWebView;
    private final ProgressDialog mProgressDialog;
    /**
     * Bound to the looper of the thread that builds the picker; select depends on that being the
     * UI thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set just before the camera starts and read when its result returns; onSaveInstanceState
     * keeps it if the activity is rebuilt in between.
     */
    private File mPhotoFile;
    private String mJsFunction;

    public WebImagePicker(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        mProgressDialog = new ProgressDialog(activity, "上传中...");
    }

    /**
     * Called by the page on its bridge thread, so the choice is shown on the UI thread. The URL of
     * the upload goes to the script function jsFunction.
     */
    public void select(String jsFunction) {
        mJsFunction = jsFunction;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mActivity,
                        AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            takePhoto();
                        } else if (position == 1) {
                            // ACTION_PICK on the external images URI opens the gallery, and its
                            // result returns under PICK_PHOTO.
                            Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                            intentfrom.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            mActivity.startActivityForResult(intentfrom, PICK_PHOTO);
                        }
                    }
                }).show();
            }
        });
    }

    private void takePhoto() {
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mActivity, "请插入SD卡");
            return;
        }
        // The camera is told through EXTRA_OUTPUT to write into this file, so for TAKE_PHOTO
        // onActivityResult uploads this file and ignores the returned intent.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        mActivity.startActivityForResult(take, TAKE_PHOTO);
    }

    /** The camera's file and the page's function, for an activity made again while the camera is open. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("photoFile", mPhotoFile);
        outState.putString("jsFunction", mJsFunction);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the two keys written by onSaveInstanceState; each is null if nothing was
        // stored under it.
        mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
        mJsFunction = savedInstanceState.getString("jsFunction");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TAKE_PHOTO && requestCode != PICK_PHOTO) {
            return;
        }
        // A result code other than cancelled or OK does nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtils.showLongMessage(mActivity, requestCode == TAKE_PHOTO ? "放弃拍照" : "取消选择图片");
        } else if (resultCode == Activity.RESULT_OK) {
            // The camera branch does not look at data, because the picture is already in
            // mPhotoFile.
            if (requestCode == TAKE_PHOTO) {
                uploadImg(mPhotoFile);
            } else if (data != null) {
                // The gallery gives a Uri, or else the picture itself in "data".
                Bitmap image = null;
                try {
                    image = data.getData() != null
                            ? MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData())
                            : (Bitmap) data.getParcelableExtra("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortMessage(mActivity, "图片读取失败");
                }
                // The bitmap is written to a new JPEG because the upload takes a File; if reading
                // or writing fails, file is null and nothing is uploaded.
                File file = image == null ? null : ImageFileUtil.saveBitmapFile(image);
                if (file != null) {
                    uploadImg(file);
                }
            }
        }
    }

    private void uploadImg(File file) {
        // The dialog is hidden in all three callbacks, so it closes on success, on a parsed error
        // body and on a raw-text failure.
        mProgressDialog.show();
        HttpConnect.getsInstance().uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // The returned URL is wrapped in single quotes inside a script call; for example,
                // callback cb and URL x give javascript:cb('x');.
                mWebView.loadUrl("javascript:" + mJsFunction + "('" + uploadHeadImageResult.getDate() + "');");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                // This overload receives a parsed error body and shows its msg; the next one
                // receives the raw response text and shows a fixed error string instead.
                ToastUtils.showShortMessage(mActivity, uploadHeadImageResult.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mActivity, mActivity.getString(R.string.error_msg));
            }
        }, SettingHelper.getMemberId(), SettingHelper.getAccessToken(), file);
    }
}
