/*
 * Lets a member set up two adverts. Both are fetched by type when the views are set up and again
 * each time the fragment is shown, and the results fill the form fields and toggles. The fetched
 * beans decide whether a later save adds a new advert or edits an existing one. A picture taken
 * with the camera or picked from the gallery comes back through onActivityResult and is uploaded,
 * and the returned address goes into imageUrl, which the image-and-link save needs. The two toggle
 * listeners write phoneCheck and bottomCheck, which the saves send as check flags, and both saves
 * start from one button and share one progress dialog.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.example.jiangjr.mylibrary.view.ToggleButton;
import com.daltavia.haoyiyong.Constants;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.daltavia.haoyiyong.bean.MemberConfigBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.MemberAdvertResult;
import com.daltavia.haoyiyong.result.MyAdvertResult;
import com.daltavia.haoyiyong.result.UploadHeadImageResult;
import com.daltavia.haoyiyong.ui.activity.DzAdvertActivity;
import com.daltavia.haoyiyong.ui.activity.SelectTaoCangActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.ConfigUtil;
import com.daltavia.haoyiyong.utils.ImageFileUtil;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits two adverts for the current member: type "5" holds a phone number (phoneAdvert) and type "6"
 * holds an image with a link (bottomAdvert). Both are loaded on start and saved together from one button.
 */
public class DFD5 extends BaseAppFragment {
    /**
     * Used as the log tag when the fragment is hidden or shown.
     */
    public static final String TAG = "DFD5";

    private InfoBean infoBean;
    @InjectView(R.id.tv_d1t)
    TextView tvD1t;
    @InjectView(R.id.tb_light_adjust)
    ToggleButton tbLightAdjust;
    @InjectView(R.id.iv_msgimg)
    ImageView ivMsgimg;
    @InjectView(R.id.et_msgnm)
    EditText etMsgnm;
    @InjectView(R.id.iv_msgdt)
    ImageView ivMsgdt;
    @InjectView(R.id.tv_edit)
    TextView tvEdit;
    @InjectView(R.id.tv_delete)
    TextView tvDelete;
    @InjectView(R.id.layout_edit)
    RelativeLayout layoutEdit;
    @InjectView(R.id.tv_d1t2)
    TextView tvD1t2;
    @InjectView(R.id.tb_light_adjust2)
    ToggleButton tbLightAdjust2;
    @InjectView(R.id.iv_msgimg2)
    ImageView ivMsgimg2;
    @InjectView(R.id.layout_uploadimg)
    FrameLayout layoutUploadimg;
    @InjectView(R.id.et_msgaddress2)
    EditText etMsgaddress2;
    @InjectView(R.id.tv_custom)
    TextView tvCustom;
    @InjectView(R.id.bt_save)
    Button btSave;
    /**
     * Null until a type "5" advert is loaded or added; while null, addPhoneAdvertConnect calls
     * addAdvert, and once set it calls editAdvert with this bean's id.
     */
    private MemberAdvertBean phoneAdvert = null;
    /**
     * Same role as phoneAdvert for the type "6" advert: null means the next save adds, non-null
     * means it edits by id.
     */
    private MemberAdvertBean bottomAdvert = null;

    /**
     * Address of the type "6" image, taken from the loaded advert or from the upload response;
     * addBottomAdvertConnect refuses to save while it is empty, so a member with no saved image
     * must upload one first.
     */
    private String imageUrl = null;

    /**
     * Read again from etMsgaddress2 on every save, so a value set while loading is replaced by
     * whatever the field holds when the save button is pressed.
     */
    private String linkUrl = "";
    /**
     * Read again from etMsgnm on every phone save; an empty value stops that save.
     */
    private String mobile = "";
    /**
     * "1" when the first toggle is on and "0" when it is off; sent as the check flag of the type
     * "5" advert and stored in a newly added bean.
     */
    private String phoneCheck = "0";
    private String bottomCheck = "0";

    /**
     * Target file the camera writes the full picture into; set by takePhoto, read in
     * onActivityResult, and kept across fragment recreation through the saved instance state.
     */
    private File mPhotoFile;
    /**
     * Shown while a picture uploads; hidden by every upload callback.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Shown while the adverts are saved; hidden by validation failures and by the request
     * callbacks.
     */
    private ProgressDialog mProgressSave;
    /**
     * Token and member id are read once in initViewsAndEvents and passed to the upload and save
     * requests.
     */
    private String token;
    private Integer memberId;
    /**
     * Visible when no type "6" advert exists; hidden once one is loaded or a picture has been
     * uploaded.
     */
    @InjectView(R.id.tv_hide)
    TextView mTvHide;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_make_d5;
    }

    @Override
    protected void initViewsAndEvents() {
        // The stored user info, member id and token are read before the two fetches, because
        // getAdverConnect sends memberId with its request.
        infoBean = SettingHelper.getUserInfo();
        // Two separate dialogs, so the upload and the save each show their own waiting text.
        mProgressDialog = new ProgressDialog(mContext, "上传中...");
        mProgressSave = new ProgressDialog(mContext, "保存中...");
        memberId = SettingHelper.getMemberId();
        token = SettingHelper.getAccessToken();

        // Both fetches run at once and fill different fields, so the order of their replies does
        // not matter.
        getAdverConnect();
        getBottomAdvertConnect();

        // 点击事件
        tbLightAdjust.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Only this listener changes phoneCheck after setup, apart from the load callback
                // forcing it to "1".
                if (on) {
                    //on为true，标识打开
                    phoneCheck = "1";
                } else {
                    phoneCheck = "0";
                }
            }
        });

        // Same pattern as the first toggle: on gives "1", off gives "0", stored in bottomCheck for
        // the image advert's save.
        tbLightAdjust2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    //on为true，标识打开
                    bottomCheck = "1";
                } else {
                    bottomCheck = "0";
                }

            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to use as a loading target.
        return null;
    }

    /**
     * Nothing happens here; loading is done in initViewsAndEvents and again in onHiddenChanged.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Loads the first type "5" advert of this member into phoneAdvert and sets the first toggle from its
     * check flag.
     */
    public void getAdverConnect() {
        mHttpConnect.advertList(new GsonResponseHandler<MemberAdvertResult>(MemberAdvertResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult) {
                // On an empty list, phoneAdvert and the toggle stay as they were.
                if (memberAdvertResult.getData().size() > 0) {
                    // Only the first advert in the list is used; any others the server returns are
                    // ignored.
                    phoneAdvert = memberAdvertResult.getData().get(0);
                    mobile = phoneAdvert.getMobile();
                    // A check flag of "0" turns the toggle off; any other value turns it on and
                    // sets phoneCheck to "1". On the off branch phoneCheck is not set here.
                    if (phoneAdvert.getCheckFlag().equals("0")) {
                        tbLightAdjust.setToggleOff();
                    } else {
                        tbLightAdjust.setToggleOn();
                        phoneCheck = "1";
                    }
                    // The phone field shows the saved advert's own number.
                    etMsgnm.setText(mobile);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MemberAdvertResult response, Throwable throwable) {
                // Shows the message carried in the parsed failure body.
                ToastUtils.showShortMessage(mContext, response.msg);
            }
        }, "5", memberId);
    }

    /**
     * Fetches the member's type "6" adverts and loads the first one into bottomAdvert, imageUrl,
     * linkUrl, the second toggle, the link field and the image view. The member id is read from
     * settings again on each call.
     */
    public void getBottomAdvertConnect() {
        memberId = SettingHelper.getMemberId();
        mHttpConnect.advertList(new GsonResponseHandler<MemberAdvertResult>(MemberAdvertResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult) {
                if (memberAdvertResult.getData().size() > 0) {
                    mTvHide.setVisibility(View.GONE);
                    bottomAdvert = memberAdvertResult.getData().get(0);
                    // Keeping the loaded address in imageUrl lets a save pass validation without a
                    // new upload.
                    imageUrl = bottomAdvert.getImgUrl();
                    linkUrl = bottomAdvert.getLinkUrl();
                    // Same flag rule as the phone advert: "0" means off, anything else means on
                    // and sets bottomCheck to "1".
                    if (bottomAdvert.getCheckFlag().equals("0")) {
                        tbLightAdjust2.setToggleOff();
                    } else {
                        tbLightAdjust2.setToggleOn();
                        bottomCheck = "1";
                    }
                    etMsgaddress2.setText(bottomAdvert.getLinkUrl());
                    // The default image shows until Picasso has fetched the saved picture.
                    Picasso.with(mContext).load(bottomAdvert.getImgUrl()).placeholder(R.drawable.defaultimg).into(ivMsgimg2);
                } else {
                    // On an empty list imageUrl keeps its earlier value, null or a fresh upload,
                    // and only the hint becomes visible.
                    mTvHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MemberAdvertResult response, Throwable throwable) {
                ToastUtils.showShortMessage(mContext, response.msg);
            }
        }, "6", memberId);
    }

    @OnClick({R.id.tv_custom, R.id.bt_save, R.id.iv_msgdt, R.id.layout_uploadimg, R.id.tv_edit, R.id.tv_delete})
    public void onClick(View view) {
        // One handler for six views: the custom advert screen, save, clearing the phone field,
        // picture picking, and the edit and delete views, which have no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_custom:
                readyGo(DzAdvertActivity.class);
                break;
            case R.id.bt_save:
                // Saving is allowed only when a member config exists and its getSusAd value is not
                // "0"; otherwise an upgrade prompt appears instead.
                MemberConfigBean bean = ConfigUtil.getCurMeberConfig();
                if (bean != null && !bean.getSusAd().equals("0")) {
                    mProgressSave.show();
                    addPhoneAdvertConnect();
                    // Both requests start at once and share mProgressSave. A validation failure
                    // or callback in either one can hide it while the other is still running.
                    addBottomAdvertConnect();
                } else {
                    new AlertView("升级确认", "当前会员等级无法制作悬浮广告，是否升级?", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            // The array holds one button, so position 0 is that button and opens
                            // the package selection screen; cancelling just closes the dialog.
                            if (position == 0) {
                                readyGo(SelectTaoCangActivity.class);
                            }
                        }
                    }).setCancelable(true).show();
                }

                break;
            case R.id.iv_msgdt:
                // Clears only the text field; phoneAdvert stays set, so the next save still edits,
                // and an empty number fails validation.
                etMsgnm.setText("");
                break;
            case R.id.layout_uploadimg:
                // Action sheet with two entries: position 0 starts the camera and position 1 opens
                // the gallery picker.
                new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                //调用系统相册
                                Intent intentfrom = new Intent(Intent.ACTION_PICK,
                                        null);
                                // Restricts the picker to images in the external media store; the
                                // choice returns under PHOTO_REQUEST_GALLERY.
                                intentfrom.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");

                                startActivityForResult(intentfrom, Constants.PHOTO_REQUEST_GALLERY);
                                break;

                        }
                    }
                }).show();
                break;
        }
    }


    /**
     * 拍照回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the picture is not in the intent, because takePhoto asked the camera to
        // write it into mPhotoFile, so on success that file is uploaded.
        if (requestCode == Constants.PHOTO_REQUEST_TAKEPHOTO) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // mPhotoFile comes from takePhoto, or from the saved state if the fragment was
                    // recreated while the camera was open.
                    uploadImg(new File(mPhotoFile.getAbsolutePath()));
                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }

        // Gallery result, handled in two ways: a content Uri is decoded into a bitmap through the
        // media store, and with no Uri a bitmap under the "data" extra is used instead. Either way
        // the bitmap is written to a file and uploaded.
        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    //记录图片路径
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                // Any exception while reading or saving the picture ends in a
                                // short toast, and nothing is uploaded.
                                Bitmap image = MediaStore.Images.Media
                                        .getBitmap(getActivity()
                                                        .getContentResolver(),
                                                mImageCaptureUri);

                                // A null bitmap or a null file from ImageFileUtil skips the upload
                                // with no message.
                                if (image != null) {
                                    File chooseImg = ImageFileUtil.saveBitmapFile(image);
                                    if (chooseImg != null) {
                                        uploadImg(new File(chooseImg.getAbsolutePath()));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                        } else {
                            // Without a Uri, the result may carry a small bitmap in its extras
                            // under the key "data".
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                Bitmap image = extras.getParcelable("data");
                                if (image != null) {
                                    File chooseImg = ImageFileUtil.saveBitmapFile(image);
                                    if (chooseImg != null) {
                                        uploadImg(new File(chooseImg.getAbsolutePath()));
                                    }
                                }
                            }
                        }
                    }
                    break;
                //当返回页面为“后退”按钮
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }
    }

    /**
     * Starts the system crop activity on the given image with a 3 by 1 aspect ratio and a 350 by
     * 100 output size. With return-data set to true, the cropped bitmap comes back in the result's
     * extras under PHOTO_REQUEST_CUT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 100);
        // 设置为true直接返回bitmap格式
        intent.putExtra("return-data", true);
        startActivityForResult(intent, Constants.PHOTO_REQUEST_CUT);
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into a file named from the current time. Returns
     * that file, or null when writing throws an IOException.
     */
    private File saveBitmapFile(Bitmap bitmap) {
        // 调用外部存储
        File file = null;
        try {
            file = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }


    /**
     * Loads the address into the second image view, scaled to fit and centre-cropped, with the
     * default image shown while loading.
     */
    private void inputImage(String photo) {
        Picasso.with(mContext).load(photo).centerCrop().placeholder(R.drawable.defaultimg).fit().into(ivMsgimg2);
    }

    /**
     * Restores the camera target file, so a camera result that arrives after recreation still
     * finds the picture.
     */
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

    /**
     * 拍照
     */
    private void takePhoto() {
        // The file path is made before the storage check, so mPhotoFile changes even when the
        // camera is not started.
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 获取路径
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        // Without external storage there is nowhere for the camera to write, so only a toast is
        // shown.
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            // EXTRA_OUTPUT makes the camera write the full picture into mPhotoFile instead of
            // returning it in the intent.
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTO);
        }
    }

    /**
     * Uploads the file with the member id and token; on success the returned address becomes
     * imageUrl and is shown. It is saved on the server only at the next save click.
     */
    public void uploadImg(File file) {
        mProgressDialog.show();

        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
                                       @Override
                                       public void onSuccess(int i, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                                           mProgressDialog.hide();
                                           // The upload response carries the image address in
                                           // getDate; it replaces any address from the loaded
                                           // advert.
                                           imageUrl = uploadHeadImageResult.getDate();
                                           inputImage(imageUrl);
                                           mTvHide.setVisibility(View.GONE);
                                       }

                                       @Override
                                       public void onFailure(int i, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable throwable) {
                                           // There are two failure overloads, one with a parsed
                                           // body whose message is shown and one with a raw string
                                           // that shows the generic error text; both hide the
                                           // upload dialog.
                                           mProgressDialog.hide();
                                           ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
                                       }

                                       @Override
                                       public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                           mProgressDialog.hide();
                                           ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                                       }
                                   }, memberId, token,
                file);
    }

    public void addPhoneAdvertConnect() {
        // The number is taken from the field at save time; an empty value, as judged by
        // StringUtil.isNotEmpty, stops the phone save with a toast.
        mobile = etMsgnm.getText().toString();
        if (!StringUtil.isNotEmpty(mobile)) {
            ToastUtils.showShortMessage(mContext, "电话号码不能为空!");
            mProgressSave.hide();
        } else {
            // With no known advert a new one is added; otherwise the existing one is edited by its
            // id.
            if (phoneAdvert == null) {
                // Compared with the image advert's add call, only the slot after the four empty
                // strings carries data here (mobile), while the link and image slots stay empty.
                mHttpConnect.addAdvert(new GsonResponseHandler<MyAdvertResult>(MyAdvertResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertResult myAdvertResult) {
                        if (myAdvertResult.success == true) {
                            phoneAdvert = new MemberAdvertBean();
                            // The response's data string holds the new advert's id; the bean built
                            // from it makes the next save an edit instead of a second add.
                            phoneAdvert.setId(Integer.parseInt(myAdvertResult.getData()));
                            phoneAdvert.setMemberId(memberId);
                            phoneAdvert.setCheckFlag(phoneCheck);
                            phoneAdvert.setMobile(mobile);
                        } else {
                            ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                        }
                        mProgressSave.hide();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, MyAdvertResult response, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showLongMessage(mContext, response.msg);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                }, token, memberId, "5", phoneCheck, "", "", "", "", mobile, "");
            } else {
                // The edit sends the same fields as the add, with the stored advert's id added
                // after the member id.
                mHttpConnect.editAdvert(new GsonResponseHandler<MyAdvertResult>(MyAdvertResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertResult myAdvertResult) {
                        // A reply that arrives but reports no success shows the server's message;
                        // the dialog is hidden either way.
                        if (myAdvertResult.success == false) {
                            ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                        }
                        mProgressSave.hide();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, MyAdvertResult response, Throwable throwable) {
                        mProgressSave.hide();
                        phoneAdvert.setMemberId(memberId);
                        phoneAdvert.setCheckFlag(phoneCheck);
                        phoneAdvert.setMobile(mobile);
                        ToastUtils.showLongMessage(mContext, response.msg);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                }, token, memberId, phoneAdvert.getId(), "5", phoneCheck, "", "", "", "", mobile, "");
            }

        }


    }

    public void addBottomAdvertConnect() {
        // The link is optional: only imageUrl is checked, so an empty link field is saved as an
        // empty string.
        linkUrl = etMsgaddress2.getText().toString();
        // With no image loaded or uploaded, the image save stops here; the phone save started just
        // before may still be running.
        if (!StringUtil.isNotEmpty(imageUrl)) {
            ToastUtils.showShortMessage(mContext, "图片不能为空!");
            mProgressSave.hide();
        } else {
            // 判断是否是编辑
            if (bottomAdvert == null) {
                // bottomAdvert is null only when no type "6" advert was loaded or added earlier.
                mHttpConnect.addAdvert(new GsonResponseHandler<MyAdvertResult>(MyAdvertResult.class) {
                    // On success a new bean is built from the returned id and the sent values, so
                    // the next save edits this advert.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertResult myAdvertResult) {
                        if (myAdvertResult.success == true) {
                            bottomAdvert = new MemberAdvertBean();
                            bottomAdvert.setId(Integer.parseInt(myAdvertResult.getData()));
                            bottomAdvert.setMemberId(memberId);
                            bottomAdvert.setCheckFlag(bottomCheck);
                            bottomAdvert.setImgUrl(imageUrl);
                            bottomAdvert.setLinkUrl(linkUrl);
                            // The success dialog comes only from the image advert's save, so a
                            // save click shows at most one confirmation, and none when the image
                            // check fails.
                            ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                        } else {
                            ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, MyAdvertResult response, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showLongMessage(mContext, response.msg);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                }, token, memberId, "6", bottomCheck, linkUrl, "", "", imageUrl, "", "");
            } else {
                // Edits the advert with the stored id, sending the current toggle, link and image
                // address.
                mHttpConnect.editAdvert(new GsonResponseHandler<MyAdvertResult>(MyAdvertResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertResult myAdvertResult) {
                        if (myAdvertResult.success == true) {
                            // Same confirmation as after an add; a reply without success shows the
                            // server's message.
                            ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                        } else {
                            ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, MyAdvertResult response, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showLongMessage(mContext, response.msg);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        mProgressSave.hide();
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                }, token, memberId, bottomAdvert.getId(), "6", bottomCheck, linkUrl, "", "", imageUrl, "", "");
            }
        }


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; showing again fetches both adverts anew. When the server returns an
        // advert, its bean, fields and toggle are overwritten, so unsaved edits are replaced by
        // the stored copy.
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            Log.d(TAG, "This is show");
            getAdverConnect();
            getBottomAdvertConnect();
        }
    }

}
