/*
 * A fragment where a member manages image adverts. It loads the member's adverts into a list. It
 * lets the user take or pick a picture, which is uploaded to get an image URL. It then saves that
 * URL and a link, either as a new advert or as an edit of an existing one. Shared state ties the
 * steps together: imageUrl is filled by uploadImg or editMyAdvertOnClick and is required by both
 * save paths, while the text in tvId decides between adding and editing. The adapter calls back
 * into the edit and delete handlers, and every successful add, edit or delete reloads the list
 * through getAdverConnect.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.Constants;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.Dfd2Adapter;
import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.daltavia.haoyiyong.bean.MemberConfigBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.MemberAdvertResult;
import com.daltavia.haoyiyong.result.MyAdvertAddResult;
import com.daltavia.haoyiyong.result.MyAdvertDeleteResult;
import com.daltavia.haoyiyong.result.MyAdvertEditResult;
import com.daltavia.haoyiyong.result.UploadHeadImageResult;
import com.daltavia.haoyiyong.ui.activity.DzAdvertActivity;
import com.daltavia.haoyiyong.ui.activity.SelectTaoCangActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.ConfigUtil;
import com.daltavia.haoyiyong.utils.ImageFileUtil;
import com.daltavia.haoyiyong.utils.ListViewUtil;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DFD2 extends BaseAppFragment implements View.OnClickListener, Dfd2Adapter.AVManagerOnclickListener {
    public static final String TAG = "DFD2";
    @InjectView(R.id.tv_d1t)
    TextView tvD1t;
    @InjectView(R.id.iv_msgimg)
    ImageView ivMsgimg;
    @InjectView(R.id.iv_msgimg2)
    ImageView ivMsgimg2;
    @InjectView(R.id.et_msgaddress2)
    EditText etMsgaddress2;
    @InjectView(R.id.iv_delete2)
    ImageView ivDelete2;
    @InjectView(R.id.iv_bottom2)
    ImageView ivBottom2;
    @InjectView(R.id.tv_custom)
    TextView tvCustom;
    @InjectView(R.id.bt_save)
    Button btSave;
    private static final int REQUEST_SELECT_PICTURE = 1;
    /**
     * Null or empty means no picture is ready, and both save paths then refuse to send. setEditHou
     * empties it after each successful save, so the next advert needs a fresh upload or an edit
     * selection.
     */
    private String imageUrl = null;
    /**
     * There is one dialog per request kind: upload, add and edit. Each is shown just before its
     * request and hidden in every callback of that request.
     */
    private ProgressDialog mProgressDialog, mProgressSave, mProgressEdit;
    @InjectView(R.id.xlv_advert)
    ListView mXlvAdvert;
    /**
     * Each list response replaces this list as a whole. Its size is checked against the member's
     * image-ad quota before an add.
     */
    private List<MemberAdvertBean> datas = new ArrayList<>();
    private Dfd2Adapter adapter = null;
    private String linkUrl = "";
    /**
     * addAdvertConnect re-reads this from tvId on every save, so tvId, not this field, decides
     * between add and edit. getAdverConnect's success sets it back to 0.
     */
    private Integer advertId = 0;
    @InjectView(R.id.tv_id)
    EditText tvId;
    @InjectView(R.id.tv_hide)
    TextView mTextHide;

    private String token;
    private Integer memberId;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_make_d2;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // These dialogs are built before any request is sent, because uploadImg and the save paths
        // call show on them.
        mProgressDialog = new ProgressDialog(mContext, "上传中...");
        mProgressSave = new ProgressDialog(mContext, "保存中...");
        mProgressEdit = new ProgressDialog(mContext, "修改中...");
        // The ids are read before getAdverConnect because the list request sends memberId.
        memberId = SettingHelper.getMemberId();
        token = SettingHelper.getAccessToken();
        getAdverConnect();

    }

    @Override
    protected void onFirstUserVisible() {
    }

    public void getAdverConnect() {
        // Both branches reset advertId and rebuild the adapter; they differ only in ivMsgimg's
        // visibility. For example, an empty response shows ivMsgimg, while three adverts hide it
        // and fill the list.
        mHttpConnect.advertList(new GsonResponseHandler<MemberAdvertResult>(MemberAdvertResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult) {
                datas = memberAdvertResult.getData();
                if (datas.size() != 0) {
                    advertId = 0;
                    showOrHideView(false);
                    setAdapter(datas);
                } else {
                    advertId = 0;
                    setAdapter(datas);
                    showOrHideView(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult, Throwable error) {
                ToastUtils.showShortMessage(mContext, memberAdvertResult.msg);
            }
        }, "3", memberId);
    }

    /**
     * A true value shows ivMsgimg. A false value sets it to GONE, which removes it from the layout
     * rather than leaving a blank space.
     */
    public void showOrHideView(boolean flag) {
        if (flag) {
            ivMsgimg.setVisibility(View.VISIBLE);
        } else {
            ivMsgimg.setVisibility(View.GONE);
        }
    }

    public void setAdapter(List<MemberAdvertBean> datas) {
        // A new adapter is made on every reload, with this fragment registered for its edit and
        // delete taps.
        adapter = new Dfd2Adapter(mContext, datas);
        adapter.setListener(this);
        mXlvAdvert.setAdapter(adapter);
        // The height is fixed after setAdapter because the helper measures the rows the adapter
        // now supplies.
        ListViewUtil.setListViewHeightBasedOnChildren(mXlvAdvert);
    }

    @Override
    @OnClick({R.id.iv_msgimg2, R.id.iv_delete2, R.id.tv_custom, R.id.bt_save, R.id.iv_bottom2})
    public void onClick(View v) {
        // Both ButterKnife's listeners and View.OnClickListener lead here. Ids without a case do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_msgimg2:
                // In the action sheet, position 0 starts the camera and position 1 opens the
                // gallery for any image type. Any other position does nothing.
                new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                                intentfrom.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentfrom, Constants.PHOTO_REQUEST_GALLERY);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.iv_delete2:
                // This clears only the link text; the chosen image and imageUrl stay as they are.
                etMsgaddress2.setText("");
                break;
            case R.id.tv_custom:
                readyGo(DzAdvertActivity.class);
                break;
            case R.id.bt_save:
                addAdvertConnect();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera wrote into mPhotoFile, which onCreate restores if the fragment was
        // re-created, so the returned intent is not read on this path.
        if (requestCode == Constants.PHOTO_REQUEST_TAKEPHOTO) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    uploadImg(new File(mPhotoFile.getAbsolutePath()));
                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }

        // Three outcomes are possible: a content Uri decoded through MediaStore, otherwise a
        // Bitmap under the "data" extra, otherwise nothing. A null bitmap or a null saved file
        // skips the upload without any message.
        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            Bitmap image;
                            try {
                                // 这个方法是根据Uri获取Bitmap图片的静态方法
                                image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if (file != null) {
                                        uploadImg(new File(file.getAbsolutePath()));
                                    }
                                }
                            } catch (Exception e) {
                                // A failed decode or save is logged and told. Nothing is
                                // uploaded, and imageUrl keeps its earlier value.
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                        } else {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                //这里是有些拍照后的图片是直接存放到Bundle中的所以我们可以从这里面获取Bitmap图片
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
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }

    }

    //保存bitmap to File
    private File saveBitmapFile(Bitmap bitmap) {
        File file = null;
        try {
            // The file name comes from the current time format. The bitmap is written as JPEG at
            // quality 100.
            file = com.example.jiangjr.mylibrary.utils.FileUtils.saveFileTakePhotoImage(com.example.jiangjr.mylibrary.utils.TimeUtil.getTimeFormat());
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the caller gets null instead of a partly written file, so it must
            // check the result.
            file = null;
        }
        return file;
    }

    public void startPhotoZoom(Uri uri) {
        // This asks a crop activity to crop the image at uri. With return-data set, the cropped
        // bitmap comes back inside the result intent under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, Constants.PHOTO_REQUEST_CUT);
    }

    private void inputImage(String photo) {
        // Both image views show the uploaded picture. Picasso's fit() waits until each view has
        // been measured, then scales the image to that size.
        Picasso.with(mContext).load(photo).fit().into(ivMsgimg);
        Picasso.with(mContext).load(photo).fit().into(ivMsgimg2);
    }

    /**
     * This is the file the camera writes to. It must outlive fragment re-creation, so it is saved
     * with the instance state.
     */
    private File mPhotoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable("mPhotoFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes into mPhotoFile; a fragment made again while it is open reads it back.
        outState.putSerializable("mPhotoFile", mPhotoFile);
    }

    private void takePhoto() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is chosen before the SD card check, so mPhotoFile changes even when no camera
        // is started.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTO);
        }
    }

    public void addAdvertConnect() {
        // For example, tvId holding "12" edits advert 12, while "" or "0" adds a new advert. Text
        // that is not a number makes parseInt throw NumberFormatException.
        linkUrl = etMsgaddress2.getText().toString();
        if (StringUtil.isNotNull(tvId.getText().toString())) {
            advertId = Integer.parseInt(tvId.getText().toString());
        } else {
            advertId = 0;
        }

        if (advertId == 0) {
            // A quota of -1 means no limit. Otherwise an add is allowed while the loaded list is
            // shorter than the quota. For example, with a quota of 3, two adverts add and three
            // open the upgrade dialog.
            MemberConfigBean bean = ConfigUtil.getCurMeberConfig();
            System.out.println(bean.toString());
            if (bean.getImageAd() == -1) {
                addAdvert();
            } else {
                if (datas.size() < bean.getImageAd()) {
                    addAdvert();
                } else {
                    new AlertView("升级确认", "对不起，您当前会员制作该广告条数已上线，是否升级？", "取消", new String[]{"确定"}
                            , null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The upgrade dialog has a single extra button at position 0, which
                            // opens the package selection screen.
                            if (position == 0) {
                                readyGo(SelectTaoCangActivity.class);
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        } else {
            // An edit needs imageUrl as well. editMyAdvertOnClick fills it from the advert, so an
            // edit works without a new upload.
            if (StringUtil.isNotNull(imageUrl)) {
                mProgressEdit.show();
                mHttpConnect.editAdvert(new GsonResponseHandler<MyAdvertEditResult>(MyAdvertEditResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult) {
                        mProgressEdit.hide();
                        // Setting tvId to "0" first makes the next save an add, before the list is
                        // reloaded and the form is cleared.
                        tvId.setText("0");
                        ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                        getAdverConnect();
                        setEditHou();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult, Throwable error) {
                        mProgressEdit.hide();
                        ToastUtils.showLongMessage(mContext, myAdvertResult.msg);

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        mProgressEdit.hide();
                        ToastUtils.showShortMessage(mContext,getString(R.string.error_msg));
                    }
                }, token, memberId, advertId, "3", "", linkUrl, "", "", imageUrl, "", "");
            } else {
                new AlertView("提示", "图片不能为空", "确定", null, null,
                        mContext, AlertView.Style.Alert, null).setCancelable(true).show();

            }
        }

    }

    /**
     * This resets the form after a save. It shows mTextHide, empties imageUrl, clears the link and
     * loads the default drawable into ivMsgimg2. ivMsgimg keeps the last picture.
     */
    private void setEditHou() {
        mTextHide.setVisibility(View.VISIBLE);
        imageUrl = "";
        etMsgaddress2.setText("");
        Picasso.with(mContext).load(R.drawable.image_background).into(ivMsgimg2);
    }

    private void addAdvert() {
        if (StringUtil.isNotNull(imageUrl)) {
            mProgressSave.show();
            mHttpConnect.addAdvert(new GsonResponseHandler<MyAdvertAddResult>(MyAdvertAddResult.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult) {
                    // The new id is kept only until getAdverConnect's success resets advertId to
                    // 0. tvId is left unchanged, so the next save still adds.
                    advertId = myAdvertResult.getData();
                    getAdverConnect();
                    mProgressSave.hide();
                    ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                    setEditHou();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult, Throwable error) {
                    mProgressSave.hide();
                    ToastUtils.showLongMessage(mContext, myAdvertResult.msg);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    mProgressSave.hide();
                    ToastUtils.showShortMessage(mContext,getString(R.string.error_msg));

                }
            }, token, memberId, "3", "", linkUrl, "", "", imageUrl, "", "");
        } else {
            new AlertView("提示", "图片不能为空", "确定", null, null,
                    mContext, AlertView.Style.Alert, null).setCancelable(true).show();

        }
    }

    /**
     * On success, the URL from getDate becomes imageUrl, appears in both image views and hides
     * mTextHide. On either failure, imageUrl keeps its earlier value.
     */
    public void uploadImg(File file) {
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                imageUrl = uploadHeadImageResult.getDate();
                inputImage(imageUrl);
                mTextHide.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext,getString(R.string.error_msg));
            }
        }, memberId, token, file);
    }

    @Override
    public void deleteMyAdvertOnClick(final Integer advertId) {
        new AlertView("提示", "你确定要删除该广告？", "取消", new String[]{"确定"}
                , null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mHttpConnect.delAdvert(new GsonResponseHandler<MyAdvertDeleteResult>(MyAdvertDeleteResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult) {
                            ConfigUtil.showSaveBtnDialog(mContext, "删除成功");
                            // The advert being edited is gone: the next save adds a new one.
                            if (String.valueOf(advertId).equals(tvId.getText().toString())) {
                                // Setting tvId to "0" makes the next save an add instead of an
                                // edit of the deleted advert.
                                tvId.setText("0");
                            }
                            getAdverConnect();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult, Throwable error) {
                            ToastUtils.showShortMessage(mContext,myAdvertDeleteResult.msg);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showShortMessage(mContext,getString(R.string.error_msg));

                        }
                    }, token, memberId, advertId);
                }
            }
        }).setCancelable(true).show();

    }

    @Override
    public void editMyAdvertOnClick(MemberAdvertBean bean) {
        mTextHide.setVisibility(View.GONE);
        advertId = bean.getId();
        imageUrl = bean.getImgUrl();
        tvId.setText(bean.getId() + "");
        Picasso.with(mContext).load(bean.getImgUrl()).into(ivMsgimg2);
        etMsgaddress2.setText(bean.getLinkUrl());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("DFD2", "This is hide");

        } else {
            Log.d("DFD2", "This is show");
            getAdverConnect();
        }
    }
}
