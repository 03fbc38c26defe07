/*
 * Manages a member's list of adverts, requested with the fixed argument "4", and an editor for
 * adding or updating one. The list comes from the server and is shown through Dfd4Adapter, which
 * calls back into deleteMyAdvertOnClick and editMyAdvertOnClick. Editing fills the editor and
 * writes the advert id into tvId; addAdvertConnect later reads tvId to choose between adding
 * (empty or 0) and updating. A camera or gallery image is uploaded first, and the URL the server
 * returns, kept in imageUrl, is what a save sends. After a successful save or delete the list is
 * fetched again, and it is also fetched whenever the fragment is shown after being hidden.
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
import com.daltavia.haoyiyong.adapters.Dfd4Adapter;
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
 * A simple {@link Fragment} subclass.
 */
public class DFD4 extends BaseAppFragment implements Dfd4Adapter.AVManagerOnclickListener {
    /**
     * Replaced by the server's list on every getAdverConnect success. Its size is compared against
     * the member's advert quota before an add.
     */
    private List<MemberAdvertBean> datas = new ArrayList<>();
    private Dfd4Adapter adapter = null;

    public DFD4() {
        // Required empty public constructor
    }

    @InjectView(R.id.iv_msgimg)
    RoundImageView ivMsgimg;
    @InjectView(R.id.tv_msgnm)
    TextView tvMsgnm;
    @InjectView(R.id.tv_msgdescripe)
    TextView tvMsgdescripe;
    @InjectView(R.id.tv_msgdt)
    TextView tvMsgdt;
    @InjectView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @InjectView(R.id.iv_msgimg2)
    RoundImageView ivMsgimg2;
    @InjectView(R.id.et_msgnm2)
    EditText etMsgnm2;
    @InjectView(R.id.et_msgdescripe2)
    EditText etMsgdescripe2;
    @InjectView(R.id.tv_msgdt2)
    TextView tvMsgdt2;
    @InjectView(R.id.et_msgaddress2)
    EditText etMobile;
    @InjectView(R.id.iv_delete2)
    ImageView ivDelete2;
    @InjectView(R.id.tv_custom)
    TextView tvCustom;
    @InjectView(R.id.bt_save)
    Button btSave;
    @InjectView(R.id.xlv_advert)
    ListView mXlvAdvert;
    @InjectView(R.id.tv_id)
    EditText tvId;

    /**
     * Both are read once in initViewsAndEvents. The upload, add, edit and delete requests carry
     * them; the list request carries memberId only.
     */
    private Integer memberId;
    private String token;

    /**
     * The file the camera writes into. takePhoto sets it, onActivityResult reads it when the
     * camera returns, and onSaveInstanceState with onCreate carry it across recreation of the
     * fragment.
     */
    private File mPhotoFile;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_make_d4;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The three dialogs are created here, before any request can run, because uploadImg,
        // addAdvert and the update branch of addAdvertConnect show and hide them.
        mProgressDialog = new ProgressDialog(mContext, "上传中...");
        mProgressSave = new ProgressDialog(mContext, "保存中...");
        mProgressEdit = new ProgressDialog(mContext, "修改中...");

        memberId = SettingHelper.getMemberId();
        token = SettingHelper.getAccessToken();
        // The watchers are attached before the first fetch, so the preview texts mirror the editor
        // from the start.
        editVSTest();
        getAdverConnect();

    }

    @Override
    protected void onFirstUserVisible() {

    }


    public void getAdverConnect() {
        // On success, datas is replaced and the adapter is rebuilt. layoutTitle is shown only when
        // the list is empty. advertId is reset to 0 on both paths, but addAdvertConnect takes the
        // mode from tvId, not from this field.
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
        }, "4", memberId);

    }


    /**
     * A new adapter is built on every call rather than refreshing the old one. This fragment is
     * registered as its listener so the adapter's delete and edit actions reach this class. The
     * height helper runs after setAdapter so it works on the new adapter.
     */
    public void setAdapter(List<MemberAdvertBean> datas) {
        adapter = new Dfd4Adapter(mContext, datas);
        adapter.setListener(this);
        mXlvAdvert.setAdapter(adapter);
        ListViewUtil.setListViewHeightBasedOnChildren(mXlvAdvert);
    }

    //广告列表广告信息都没有时显示编辑层及保存按钮
    public void showOrHideView(boolean flag) {
        // GONE removes layoutTitle from the layout so it takes no space, unlike INVISIBLE. Only an
        // empty fetched list passes true.
        if (flag) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
    }


    //编辑框内容变化及时更新
    private void editVSTest() {
        // afterTextChanged copies the whole editor text into tvMsgnm. It also fires for the
        // setText calls in editMyAdvertOnClick and setEditHou, so loading or clearing the editor
        // updates the preview too.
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

        // The same mirroring for the description: tvMsgdescripe follows etMsgdescripe2 after every
        // change, typed or set in code.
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


    @OnClick({R.id.iv_msgimg2, R.id.iv_delete2, R.id.tv_custom, R.id.bt_save})
    public void onClick(View view) {
        // Dispatches by view id. The four ids here match @OnClick and the listeners set in the
        // view injector.
        switch (view.getId()) {
            case R.id.iv_msgimg2:
                // Items are indexed from 0 in array order, so 0 is the camera and 1 the gallery.
                // Any other position matches no case and does nothing.
                new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0://拍照
                                takePhoto();
                                break;
                            case 1://从相册中选择
                                // The pick returns through onActivityResult under
                                // PHOTO_REQUEST_GALLERY, with the chosen image's Uri in the result
                                // Intent.
                                Intent intentfrom = new Intent(Intent.ACTION_PICK, null);
                                intentfrom.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentfrom, Constants.PHOTO_REQUEST_GALLERY);
                                break;
                        }
                    }
                }).show();

                break;
            case R.id.iv_delete2:
                // Only the mobile field is cleared; the title, description and image stay as they
                // are.
                etMobile.setText("");
                break;

            case R.id.tv_custom:
                readyGo(DzAdvertActivity.class);
                break;
            case R.id.bt_save:
                //保存按钮，当编辑模式下，点击保存修改，当新增模式下，点击保存编辑的广告内容
                addAdvertConnect();
                break;
        }
    }

    //拍照、以及从相册中选择完成返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are checked separately. A result code other than OK or CANCELED
        // matches no case and does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.PHOTO_REQUEST_TAKEPHOTO) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Reads mPhotoFile, set by takePhoto before the camera started, or restored in
                    // onCreate if the fragment was recreated meanwhile.
                    uploadImg(new File(mPhotoFile.getAbsolutePath()));//上传新的图片

                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }

        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        // With a Uri, the bitmap is decoded through the content resolver, saved to
                        // a file by ImageFileUtil, and that file is uploaded. An exception while
                        // decoding or saving is caught and shown as a read-failure toast instead.
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                Bitmap image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if (file != null) {

                                        uploadImg(new File(file.getAbsolutePath()));//上传新的图片
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                        } else {
                            // Without a Uri, a bitmap under the "data" extra is used instead and
                            // goes through the same save-and-upload path.
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                Bitmap image = extras.getParcelable("data");
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if (file != null) {
                                        uploadImg(new File(file.getAbsolutePath()));//上传新的图片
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
     * Shows the uploaded image in both the preview and the editor image view. Each is
     * centre-cropped to 50 by 50 pixels, with defaultimg shown until loading finishes.
     */
    private void inputImage(String photo) {
        Picasso.with(mContext)
                .load(photo)
                .centerCrop()
                .placeholder(R.drawable.defaultimg)
                .resize(50, 50)// 重设图片大小，缩小内存
                .into(ivMsgimg);
        //上传完之后再赋值头像字符串和显示头像
        Picasso.with(mContext)
                .load(photo)
                .centerCrop()
                .placeholder(R.drawable.defaultimg)
                .resize(50, 50)// 重设图片大小，缩小内存
                .into(ivMsgimg2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the camera target saved in onSaveInstanceState, so a camera result that arrives
        // after recreation still finds its file.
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

    //调用系统拍照功能
    private void takePhoto() {
        /* 调用相机 */
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is created before the SD-card check, so mPhotoFile is set even when the
        // camera is not launched. Its name input is a time string from TimeUtil.
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());

        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        } else {
            // EXTRA_OUTPUT makes the camera write the full image into mPhotoFile, so
            // onActivityResult reads that file rather than the returned Intent.
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTO);
        }
    }


    ///上传广告商家头像
    public void uploadImg(File file) {
        // The dialog is hidden on success and on both failure callbacks: one receives a parsed
        // error result, the other a raw response string.
        mProgressDialog.show();
        mHttpConnect.uploadHeadImg(new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                mProgressDialog.hide();
                // getDate carries the uploaded image's URL. Storing it in imageUrl is what lets
                // addAdvert and the update branch pass their empty-image check.
                imageUrl = uploadHeadImageResult.getDate();
                inputImage(imageUrl);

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

    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressSave;
    private ProgressDialog mProgressEdit;
    /**
     * Empty means no image has been uploaded or loaded for the editor. setEditHou resets it to
     * empty after each successful save.
     */
    private String imageUrl = "";
    private String title = "";
    private String content = "";
    private String mobile = "";
    /**
     * 0 means add mode. addAdvertConnect overwrites it from tvId on every save, so values set
     * elsewhere last only until the next save.
     */
    private Integer advertId = 0;

    //新增广告内容；更新广告内容；新增时先判断数量够不够
    public void addAdvertConnect() {
        // The inputs are read before branching, so both the add and the update requests send what
        // is on screen when Save is pressed.
        title = etMsgnm2.getText().toString();
        content = etMsgdescripe2.getText().toString();
        mobile = etMobile.getText().toString();
        // For example, "12" parses to 12 and takes the update branch, while an empty field or "0"
        // gives 0 and takes the add branch.
        if (StringUtil.isNotNull(tvId.getText().toString())) {
            advertId = Integer.parseInt(tvId.getText().toString());
        } else {
            advertId = 0;
        }
        //表示新增
        if (advertId == 0) {
            // getTelAd is the member's allowed number of adverts. With 3 allowed and three listed,
            // 3 < 3 fails and the upgrade prompt opens. With 0 allowed the prompt always opens,
            // since the list size is never negative.
            MemberConfigBean bean = ConfigUtil.getCurMeberConfig();//会员权限设置
            //判断是否可以新增广告条目，0不能使用；-1不限制
            if (bean.getTelAd() == -1) {
                addAdvert();//新增广告
            } else {
                //判断当前会员制作的广告数量是否小于权限设置的数量
                if (datas.size() < bean.getTelAd()) {
                    addAdvert();//新增广告
                } else {
                    // Position 0 is the single 确定 entry in the others array; choosing it opens
                    // SelectTaoCangActivity. Cancelling does nothing.
                    new AlertView("升级确认", "对不起，您当前会员制作该广告条数已上线，是否升级？", "取消",
                            new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                readyGo(SelectTaoCangActivity.class);
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        } else {//表示更新
            // The checks run in a fixed order: image first, then all three text fields. Each
            // failure shows its own alert and sends no request.
            if (StringUtil.isNotNull(imageUrl)) {
                if (StringUtil.isNotNull(title) && StringUtil.isNotNull(content) && StringUtil.isNotNull(mobile)) {
                    mProgressEdit.show();
                    // The arguments follow addAdvert's order with advertId placed after memberId:
                    // token, memberId, advertId, the fixed "4", two empty strings, title, content,
                    // imageUrl, mobile and a final empty string.
                    mHttpConnect.editAdvert(new GsonResponseHandler<MyAdvertEditResult>(MyAdvertEditResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult) {
                            mProgressEdit.hide();
                            // tvId goes back to "0" so the next save adds rather than updates. The
                            // list request then starts, and setEditHou clears the editor
                            // immediately, without waiting for that response.
                            tvId.setText("0");
                            ConfigUtil.showSaveBtnDialog(mContext, "更新成功");
                            //更新成功后，重新获取数据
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
                            ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));

                        }
                    }, token, memberId, advertId, "4", "", "", title, content, imageUrl, mobile, "");
                } else {
                    new AlertView("提示", "填的内容不能为空", "确定", null, null, mContext, AlertView.Style.Alert, null).setCancelable(true).show();
                }
            } else {
                new AlertView("提示", "图片不能为空", "确定", null, null, mContext, AlertView.Style.Alert, null).setCancelable(true).show();
            }
        }
    }

    /**
     * Clearing imageUrl forces a new upload before the next save. The text resets also clear the
     * mirrored previews through the watchers. tvId is left unchanged here.
     */
    private void setEditHou() {
        imageUrl = "";
        etMsgnm2.setText("");
        etMsgdescripe2.setText("");
        etMobile.setText("");
        Picasso.with(mContext)
                .load(R.mipmap.logo)
                .into(ivMsgimg2);
    }

    //广告新增
    private void addAdvert() {
        if (StringUtil.isNotNull(imageUrl)) {
            if (StringUtil.isNotNull(title) && StringUtil.isNotNull(content) && StringUtil.isNotNull(mobile)) {
                mProgressSave.show();
                // On success the list is fetched again before the dialog closes. The returned id
                // is stored in advertId, but the next save still reads its mode from tvId.
                mHttpConnect.addAdvert(new GsonResponseHandler<MyAdvertAddResult>(MyAdvertAddResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult) {
                        getAdverConnect();
                        // getData is taken as the new advert's id. addAdvertConnect replaces it on
                        // the next save.
                        advertId = myAdvertResult.getData();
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
                }, token, memberId, "4", "", "", title, content, imageUrl, mobile, "");
            } else {
                new AlertView("提示", "填的内容不能为空", "确定", null, null, mContext, AlertView.Style.Alert, null).setCancelable(true).show();
            }
        } else {
            new AlertView("提示", "图片不能为空", "确定", null, null, mContext, AlertView.Style.Alert, null).setCancelable(true).show();

        }

    }

    //删除广告
    @Override
    public void deleteMyAdvertOnClick(final Integer advertId) {
        // The user must confirm first. Only position 0, the 确定 entry, sends the delete for the id
        // the adapter passed in; this parameter shadows the advertId field.
        new AlertView("提示", "你确定要删除该广告？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mHttpConnect.delAdvert(new GsonResponseHandler<MyAdvertDeleteResult>(MyAdvertDeleteResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult) {
                            ConfigUtil.showSaveBtnDialog(mContext, "删除成功");
                            // The advert being edited is gone: the next save adds a new one.
                            if (String.valueOf(advertId).equals(tvId.getText().toString())) {
                                tvId.setText("0");
                            }
                            // The list is fetched again so the deleted row disappears and the
                            // empty-list editor layer shows if nothing is left.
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

    //编辑广告
    @Override
    public void editMyAdvertOnClick(MemberAdvertBean bean) {
        // tvId takes the advert's id, so the next save updates it. imageUrl takes its stored URL,
        // so that save passes the image check without a new upload. The setText calls also refresh
        // the previews through the watchers.
        advertId = bean.getId();
        imageUrl = bean.getImgUrl();
        tvId.setText(bean.getId() + "");
        etMsgnm2.setText(bean.getTitle());
        etMsgdescripe2.setText(bean.getRemark());
        etMobile.setText(bean.getMobile());
        Picasso.with(mContext)
                .load(bean.getImgUrl())
                .into(ivMsgimg2);
    }

    public static final String TAG = "DFD4";

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Hiding only logs. Showing the fragment again triggers a fresh fetch, so the list
        // reflects any changes made while it was hidden.
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            Log.d(TAG, "This is show");
            getAdverConnect();
        }
    }
}
