/*
 * Lets a member build an advert: it previews the typed title and description live, uploads an
 * advert image and an erweima image, adds or edits adverts on the server, and lists the member's
 * adverts below the form. initViewsAndEvents creates the dialogs, reads memberId and token,
 * attaches the text watchers and loads the list, and Dfd3Adapter rows call back into
 * deleteMyAdvertOnClick and editMyAdvertOnClick. The state shared across these steps is imageUrl
 * and erWeimaUrl, set by uploads or by editing, the advert id held as text in tvId, and datas,
 * whose size caps new adverts. A save with tvId empty or "0" adds an advert; any other number
 * edits that advert.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.example.jiangjr.mylibrary.view.RoundImageView;
import com.daltavia.haoyiyong.Constants;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.Dfd3Adapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's listener so that rows in mXlvAdvert can ask this fragment to delete an
 * advert or load one for editing.
 */
public class DFD3 extends BaseAppFragment implements Dfd3Adapter.AVManagerOnclickListener {

    public static final String TAG = "DFD3";

    @InjectView(R.id.tv_d1t)
    TextView tvD1t;
    @InjectView(R.id.iv_msgimg)
    RoundImageView ivMsgimg;
    @InjectView(R.id.tv_msgnm)
    TextView tvMsgnm;
    @InjectView(R.id.tv_msgdescripe)
    TextView tvMsgdescripe;
    @InjectView(R.id.tv_msgdt)
    TextView tvMsgdt;
    @InjectView(R.id.tv_d1t2)
    TextView tvD1t2;
    @InjectView(R.id.iv_msgimg2)
    RoundImageView ivMsgimg2;
    @InjectView(R.id.et_msgnm2)
    EditText etMsgnm2;
    @InjectView(R.id.et_msgdescripe2)
    EditText etMsgdescripe2;
    /**
     * Bound to the id tv_msgdt2 and used only as the erweima image: uploads, edits and setEditHou
     * load into it.
     */
    @InjectView(R.id.tv_msgdt2)
    ImageView ivErweima;

    @InjectView(R.id.layout_erweima)
    FrameLayout layoutErweima;
    @InjectView(R.id.tv_custom)
    TextView tvCustom;
    @InjectView(R.id.bt_save)
    Button btSave;
    @InjectView(R.id.xlv_advert)
    ListView mXlvAdvert;
    @InjectView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * Holds the id of the advert being edited, as text. addAdvertConnect parses it on every save
     * to choose between adding (empty or 0) and editing.
     */
    @InjectView(R.id.tv_id)
    EditText tvId;
    /**
     * Hint shown over the erweima image while none is set: hidden after an erweima upload or an
     * edit, shown again by setEditHou.
     */
    @InjectView(R.id.tv_erweimazi)
    TextView erWeimaZi;

    /**
     * mProgressDialog is shown for both image uploads, mProgressSave for adding and mProgressEdit for editing.
     */
    private ProgressDialog mProgressDialog, mProgressSave, mProgressEdit;
    /**
     * Set by takePhoto before the camera starts, and read back in onActivityResult for
     * PHOTO_REQUEST_TAKEPHOTO.
     */
    private File mPhotoFile;
    /**
     * Set by takePhotoEr, and read back in onActivityResult for PHOTO_REQUEST_TAKEPHOTOER.
     */
    private File mErweimaFile;
    /**
     * URLs returned by the upload calls or taken from an advert being edited. An empty imageUrl
     * blocks saving, while an empty erWeimaUrl is sent as it is.
     */
    private String imageUrl = "", erWeimaUrl = "";
    private Integer memberId;
    private String token;

    /**
     * Replaced whole by each list response; its size is compared with the member's advert limit
     * before adding.
     */
    private List<MemberAdvertBean> datas = new ArrayList<>();
    private Dfd3Adapter adapter = null;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_make_d3;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(mContext, "上传中...");
        mProgressSave = new ProgressDialog(mContext, "保存中...");
        mProgressEdit = new ProgressDialog(mContext, "修改中...");
        // memberId and token are read once here and reused by every request this fragment makes.
        memberId = SettingHelper.getMemberId();
        token = SettingHelper.getAccessToken();
        // The watchers go in before any setText on the edit boxes, so later fills from
        // editMyAdvertOnClick and clears from setEditHou also update the preview.
        editVSTest();
        // The list is fetched here and again each time the fragment becomes visible (see
        // onHiddenChanged).
        getAdverConnect();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * 加载我的广告列表
     */
    public void getAdverConnect() {
        mHttpConnect.advertList(new GsonResponseHandler<MemberAdvertResult>(MemberAdvertResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult) {
                // Both branches reset advertId to 0 and rebuild the adapter; they differ only in
                // layoutTitle, which is shown when the list is empty and hidden otherwise.
                datas = memberAdvertResult.getData();
                if (datas.size() != 0) {
                    advertId = 0;
                    setAdapter(datas);
                    showOrHideView(false);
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
        }, "2", memberId);
    }

    /**
     * Builds a new adapter on every refresh instead of updating the old one. The ListViewUtil call
     * runs after setAdapter so that it works on the new rows.
     */
    public void setAdapter(List<MemberAdvertBean> datas) {
        adapter = new Dfd3Adapter(mContext, datas);
        adapter.setListener(this);
        mXlvAdvert.setAdapter(adapter);
        ListViewUtil.setListViewHeightBasedOnChildren(mXlvAdvert);
    }

    public void showOrHideView(boolean flag) {
        // true shows layoutTitle; false uses GONE, so the hidden layout takes no space.
        if (flag) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置广告实时显示
     */
    private void editVSTest() {
        // After each change, the whole text of each edit box is copied into its preview TextView
        // (etMsgnm2 to tvMsgnm, etMsgdescripe2 to tvMsgdescripe).
        etMsgnm2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMsgnm.setText(s);
            }
        });

        etMsgdescripe2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMsgdescripe.setText(s);
            }
        });
    }

    @OnClick({R.id.iv_msgimg2, R.id.tv_custom, R.id.bt_save, R.id.layout_erweima})
    public void onClick(View view) {
        // The four ids in @OnClick arrive here through the listeners the injector sets.
        switch (view.getId()) {
            case R.id.iv_msgimg2:
                // Action sheet with a cancel entry and two items: position 0 opens the camera and
                // 1 the gallery. This sheet uses the request codes for the advert image, so
                // onActivityResult hands the picture to uploadImg.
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
                        }
                    }
                }).show();
                break;

            case R.id.tv_custom:
                readyGo(DzAdvertActivity.class);
                break;
            case R.id.bt_save://保存按钮

                // Title, content and tvId are read when the button is clicked; see
                // addAdvertConnect.
                addAdvertConnect();
                break;
            case R.id.layout_erweima:
                // Same sheet for the erweima image, but with the ER request codes, so the result
                // goes to uploadEWImg instead.
                new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                takePhotoEr();
                                break;
                            case 1:
                                Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                                intentfrom.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentfrom, Constants.PHOTO_REQUEST_GALLERYER);
                                break;
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four separate checks route by request code. The two camera codes upload the file chosen
        // before launch, and the two gallery codes decode the returned image; the pairs differ
        // only in calling uploadImg or uploadEWImg.
        if (requestCode == Constants.PHOTO_REQUEST_TAKEPHOTO) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // mPhotoFile comes from takePhoto, or from the saved state restored in
                    // onCreate; the camera wrote the picture there because of EXTRA_OUTPUT.
                    uploadImg(new File(mPhotoFile.getAbsolutePath()));

                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The picker's Uri is tried first; if it is null, a bitmap in the "data" extra
                    // is used instead. Either bitmap is written to a file by ImageFileUtil before
                    // upload, and a null at any step skips the upload with no message.
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                Bitmap image = MediaStore.Images.Media.getBitmap(
                                        getActivity().getContentResolver(), mImageCaptureUri);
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
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }
        if (requestCode == Constants.PHOTO_REQUEST_TAKEPHOTOER) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Same as the advert photo case, but reading mErweimaFile and uploading
                    // through uploadEWImg.
                    uploadEWImg(new File(mErweimaFile.getAbsolutePath()));

                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        if (requestCode == Constants.PHOTO_REQUEST_GALLERYER) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                Bitmap image = MediaStore.Images.Media.getBitmap(
                                        getActivity().getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if (file != null) {
                                        uploadEWImg(new File(file.getAbsolutePath()));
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
                                        uploadEWImg(new File(file.getAbsolutePath()));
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

    /**
     * 设置广告图片
     */
    private void inputImage(String photo) {
        // Loads the uploaded URL into both the preview image and the editor image, each
        // centre-cropped to 50x50, with a placeholder shown while it loads.
        Picasso.with(mContext).load(photo).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg);
        Picasso.with(mContext).load(photo).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets back the camera target files when the fragment is recreated, so a photo taken
        // meanwhile can still be found in onActivityResult.
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable("mPhotoFile");
            mErweimaFile = (File) savedInstanceState.getSerializable("mErweimaFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes into mPhotoFile and mErweimaFile; a fragment made again while it is open reads it back.
        outState.putSerializable("mPhotoFile", mPhotoFile);
        outState.putSerializable("mErweimaFile", mErweimaFile);
    }

    /**
     * 设置广告图片，拍照
     */
    private void takePhoto() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is created before the SD card check, so mPhotoFile changes even when the
        // camera is not started.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTO);
        }
    }

    private void takePhotoEr() {
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mErweimaFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mErweimaFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTOER);
        }
    }

    /**
     * 广告图片上传服务器
     */
    public void uploadImg(File file) {
        // mProgressDialog is shared with uploadEWImg, and each callback hides it.
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // getDate carries the uploaded image's URL; it is stored in imageUrl, which later
                // goes into the add and edit requests.
                imageUrl = uploadHeadImageResult.getDate();
                inputImage(imageUrl);
            }

            // This failure overload receives a parsed result, so the server's own msg is shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }

            // This failure overload receives a raw response string, so the generic error_msg text
            // is shown instead.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
            }
        }, memberId, token, file);
    }

    /**
     * Same upload call as uploadImg, but the result goes to erWeimaUrl and ivErweima, and the hint
     * text is hidden.
     */
    public void uploadEWImg(File file) {
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // Unlike uploadImg, the result fills only ivErweima; the preview area is not
                // touched.
                erWeimaUrl = uploadHeadImageResult.getDate();
                Picasso.with(mContext).load(erWeimaUrl).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivErweima);
                erWeimaZi.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable error) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mProgressDialog.hide();
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
            }
        }, memberId, token, file);
    }

    /**
     * 0 stands for "no advert selected". addAdvertConnect recomputes it from tvId on each save, so
     * the text in tvId decides add or edit.
     */
    private Integer advertId = 0;
    private String title = "", content = "";

    /**
     * 保存广告信息：新增时检查当前会员配置的广告条数，否则修改已有广告
     */
    public void addAdvertConnect() {
        title = etMsgnm2.getText().toString();
        content = etMsgdescripe2.getText().toString();
        // Example: tvId "15" gives advertId 15 and an edit of advert 15, while "" or "0" gives 0
        // and the add path.
        if (StringUtil.isNotNull(tvId.getText().toString())) {
            advertId = Integer.parseInt(tvId.getText().toString());
        } else {
            advertId = 0;
        }
        if (advertId == 0) {
            MemberConfigBean bean = ConfigUtil.getCurMeberConfig();
            // A getSubAd of -1 skips the count check. Otherwise adding goes ahead only while
            // datas.size() is below the limit: with a limit of 3, two adverts allow an add and
            // three bring up the upgrade prompt.
            if (bean.getSubAd() == -1) {
                addAdvert();
            } else {
                if (datas.size() < bean.getSubAd()) {
                    addAdvert();
                } else {
                    new AlertView("升级确认", "对不起，您当前会员制作该广告条数已上线，是否升级？", "取消", new String[]{"确定"}, null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The confirm entry is the only item in the array, at position 0, so
                            // it opens SelectTaoCangActivity; cancel only closes the dialog.
                            if (position == 0) {
                                readyGo(SelectTaoCangActivity.class);
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        } else {
            // The edit path checks the image first, then title and content, in the same order as
            // addAdvert, before calling editAdvert.
            if (StringUtil.isNotNull(imageUrl)) {
                if (StringUtil.isNotNull(title) && StringUtil.isNotNull(content)) {
                    mProgressEdit.show();
                    mHttpConnect.editAdvert(new GsonResponseHandler<MyAdvertEditResult>(MyAdvertEditResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult) {
                            mProgressEdit.hide();
                            // Writing "0" puts the form back in add mode; the list refresh and
                            // setEditHou then clear the rest of the form.
                            tvId.setText("0");
                            ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                            getAdverConnect();//更新广告列表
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
                            ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                        }
                    }, token, memberId, advertId, "2", "", "", title, content, imageUrl, "", erWeimaUrl);
                } else {
                    new AlertView("提示", "填的内容不能为空", "确定", null, null, mContext,
                            AlertView.Style.Alert, null).setCancelable(true).show();
                }
            } else {
                new AlertView("提示", "图片不能为空", "确定", null, null, mContext,
                        AlertView.Style.Alert, null).setCancelable(true).show();
            }
        }

    }

    /**
     * Clears both image URLs and both text boxes, then restores the default thumbnails and the hint.
     * Clearing the boxes also clears the preview through the watchers.
     */
    private void setEditHou() {
        imageUrl = "";
        erWeimaUrl = "";
        etMsgnm2.setText("");
        etMsgdescripe2.setText("");
        // The editor thumbnail goes back to the logo, while ivMsgimg in the preview keeps the last
        // loaded image.
        Picasso.with(mContext).load(R.mipmap.logo).into(ivMsgimg2);
        Picasso.with(mContext).load(R.drawable.image_background).into(ivErweima);
        erWeimaZi.setVisibility(View.VISIBLE);
    }

    /**
     * 该会员当前制作广告条数没有超过广告条数就直接保存信息
     */
    private void addAdvert() {
        // A missing image is reported before empty text; the request is sent only when imageUrl,
        // title and content are all non-empty.
        if (StringUtil.isNotNull(imageUrl)) {
            if (StringUtil.isNotNull(title) && StringUtil.isNotNull(content)) {
                mProgressSave.show();
                mHttpConnect.addAdvert(new GsonResponseHandler<MyAdvertAddResult>(MyAdvertAddResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult) {
                        // The new id goes into advertId, but the list response that follows sets
                        // it back to 0. tvId is left unchanged (empty or "0" on this path), so the
                        // next save adds again.
                        advertId = myAdvertResult.getData();
                        getAdverConnect();//刷新广告列表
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
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));

                    }
                }, token, memberId, "2", "", "", title, content, imageUrl, "", erWeimaUrl);
            } else {
                new AlertView("提示", "填的内容不能为空", "确定", null, null, mContext,
                        AlertView.Style.Alert, null).setCancelable(true).show();
            }
        } else {
            new AlertView("提示", "图片不能为空", "确定", null, null, mContext,
                    AlertView.Style.Alert, null).setCancelable(true).show();
        }

    }

    /**
     * 删除我的广告
     */
    @Override
    public void deleteMyAdvertOnClick(final Integer advertId) {
        // The confirm entry is at position 0; cancel closes the dialog and deletes nothing.
        new AlertView("提示", "你确定要删除该广告？", "取消", new String[]{"确定"}, null, mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // The advertId parameter shadows the field, so the request and the tvId
                    // comparison below use the id of the clicked row.
                    mHttpConnect.delAdvert(new GsonResponseHandler<MyAdvertDeleteResult>(MyAdvertDeleteResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult) {
                            ConfigUtil.showSaveBtnDialog(mContext, "删除成功");
                            // The advert being edited is gone: the next save adds a new one.
                            if (String.valueOf(advertId).equals(tvId.getText().toString())) {
                                tvId.setText("0");
                            }
                            getAdverConnect();

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult, Throwable error) {
                            ToastUtils.showShortMessage(mContext, myAdvertDeleteResult.msg);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                        }
                    }, token, memberId, advertId);
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * 编辑我的广告
     */
    @Override
    public void editMyAdvertOnClick(MemberAdvertBean bean) {
        // Loads the row into the editor. tvId gets the id so the next save edits this advert, the
        // edit boxes update the preview through their watchers, and both URLs are kept so that a
        // save without new uploads sends them again.
        advertId = bean.getId();
        imageUrl = bean.getImgUrl();
        erWeimaUrl = bean.getQrcode();

        tvId.setText(bean.getId() + "");
        etMsgnm2.setText(bean.getTitle());
        etMsgdescripe2.setText(bean.getRemark());
        erWeimaZi.setVisibility(View.GONE);

        // Only the editor image and ivErweima are loaded; ivMsgimg in the preview is not updated
        // here.
        Picasso.with(mContext).load(bean.getImgUrl()).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg2);
        Picasso.with(mContext).load(bean.getQrcode()).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivErweima);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the list is reloaded, and the response resets
        // advertId to 0 while leaving tvId as it was.
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            Log.d(TAG, "This is show");
            getAdverConnect();
        }
    }
}
