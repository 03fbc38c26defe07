/*
 * Lets a member manage their image-text adverts. It lists the member's adverts from the server,
 * shows a form with a live preview, uploads a captured or picked image, and saves the form either
 * as a new advert or as an edit of an existing one. getAdverConnect loads the list on setup, on
 * resume and when the fragment is shown again, and the list size is checked against the member's
 * limit before an add. The tvId field carries the id being edited: editMyAdvertOnClick fills it,
 * addAdvertConnect reads it to choose between add and edit, and a finished edit or a delete of
 * that advert sets it back to "0".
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
import com.daltavia.haoyiyong.Constants;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.Dfd1Adapter;
import com.daltavia.haoyiyong.bean.InfoBean;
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
 *
 * 广告制作文字栏
 */
public class DFD1 extends BaseAppFragment implements Dfd1Adapter.AVManagerOnclickListener{
    /**
     * Log tag used by onHiddenChanged.
     */
    public static final String TAG="DFD1";

    @InjectView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @InjectView(R.id.iv_msgimg)
    ImageView ivMsgimg;
    @InjectView(R.id.tv_msgnm)
    TextView tvMsgnm;
    @InjectView(R.id.tv_msgdescripe)
    TextView tvMsgdescripe;
    @InjectView(R.id.tv_msgdt)
    TextView tvMsgdt;
    @InjectView(R.id.tv_d1t2)
    TextView tvD1t2;
    @InjectView(R.id.iv_msgimg2)
    ImageView ivMsgimg2;
    @InjectView(R.id.et_msgnm2)
    EditText etMsgnm2;
    @InjectView(R.id.et_msgdescripe2)
    EditText etMsgdescripe2;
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
    @InjectView(R.id.xlv_advert)
    ListView mXlvAdvert;

    private Bundle savedState = null;
    /**
     * Holds, as text, the id of the advert being edited. When it is empty or "0", the next save
     * adds a new advert.
     */
    @InjectView(R.id.tv_id)
    EditText tvId;

    /**
     * Server URL of the current image. It is set by a successful upload or by choosing an advert
     * to edit, and cleared after a save; both the add path and the edit path refuse to run while
     * it is empty.
     */
    private String imageUrl = null;
    private File mPhotoFile;//拍照返回的相片
    /**
     * Last advert list received from the server. Its size is the count compared with the member's
     * limit in addAdvertConnect.
     */
    private List<MemberAdvertBean> datas = new ArrayList<>();
    private Dfd1Adapter adapter = null;
    private String token = null;
    private Integer memberId;
    private String title = "";
    private String content = "";
    private String linkUrl = "";
    /**
     * Every save overwrites this from tvId, and every list refresh resets it to 0, so tvId decides
     * between add and edit, not this field.
     */
    private Integer advertId=0;//编辑时的 广告id
    /**
     * Three dialogs, one each for upload, add and edit. Each is shown before its request starts
     * and hidden in every callback of that request.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgress;
    private ProgressDialog mProgressEdit;
    private InfoBean infoBean=null;

    private MemberConfigBean configBeanPt=null;//普通会员
    private MemberConfigBean configBeanHj=null;//黄金会员
    private MemberConfigBean configBeanBj=null;//白金会员
    private MemberConfigBean configBeanZs=null;//钻石会员

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_make_d1;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    @Override
    protected void onFirstUserVisible() {
    }
    /**
     * Reads the stored user, member id and token that later requests send, so it has to run before
     * any save, upload or delete. It then sets up the preview mirroring and loads the list.
     */
    @Override
    protected void initViewsAndEvents() {
        infoBean= SettingHelper.getUserInfo();
        mProgressDialog=new ProgressDialog(mContext, "上传中...");
        mProgress=new ProgressDialog(mContext, "保存中...");
        mProgressEdit=new ProgressDialog(mContext, "修改中...");
        memberId = SettingHelper.getMemberId();
        token = SettingHelper.getAccessToken();
        editVSTest();//文字编辑内容改变
        getAdverConnect();//获取当前会员的广告列表（只到接口）
    }
    /**
     * Fetches the member's adverts with the constant "1" and memberId, replaces datas with the
     * result and rebuilds the adapter. A non-empty list hides layoutTitle and an empty one shows
     * it; both branches reset advertId to 0.
     */
    public void getAdverConnect(){
        mHttpConnect.advertList(new GsonResponseHandler<MemberAdvertResult>(MemberAdvertResult.class){
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult) {
                datas = memberAdvertResult.getData();
                if(datas.size()!=0){//获取的广告条数
                    advertId=0;
                    showOrHideView(false);//隐藏布局
                    setAdapter(datas);
                }else{
                    advertId=0;//编辑时的 广告id  0；
                    setAdapter(datas);
                    showOrHideView(true);//显示布局
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, MemberAdvertResult memberAdvertResult, Throwable throwable) {
                // On failure only a toast appears; datas and the adapter keep the previous list.
                ToastUtils.showShortMessage(mContext, memberAdvertResult.msg);
            }
        },"1",memberId);
    }

    /**
     * 设置listview适配器
     * @param datas
     */
    public void setAdapter(List<MemberAdvertBean> datas){
        // A new adapter is built on every refresh. This fragment registers as its listener, so row
        // taps reach deleteMyAdvertOnClick and editMyAdvertOnClick.
        adapter = new Dfd1Adapter(mContext,datas);
        adapter.setListener(this);
        mXlvAdvert.setAdapter(adapter);
        ListViewUtil.setListViewHeightBasedOnChildren(mXlvAdvert);
    }

    /**
     * Called through the listeners DFD1$$ViewInjector sets. iv_bottom2 is bound here but has no
     * case, so its taps fall through the switch.
     */
    @OnClick({R.id.iv_msgimg2,
            R.id.iv_delete2, R.id.iv_bottom2, R.id.tv_custom, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msgimg2://编辑状态  图标
                // Action sheet with a cancel button. Position 0 is the first entry, which takes a
                // photo; position 1 opens the gallery.
                new AlertView(null,null,"取消",null,new String[]{"拍照","从相册中选择"},mContext,AlertView.Style.ActionSheet,new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0://拍照
                                takePhoto();
                                break;
                            case 1://从相册选择
                                // The picked image comes back to onActivityResult under
                                // PHOTO_REQUEST_GALLERY.
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, Constants.PHOTO_REQUEST_GALLERY);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.iv_delete2:
                // Clears only the link field; the title and description stay.
                etMsgaddress2.setText("");
                break;
            case R.id.tv_custom:
                readyGo(DzAdvertActivity.class);
                break;
            case R.id.bt_save://保存
                addAdvertConnect();
                break;
        }
    }
    /**
     * true makes layoutTitle visible. false sets it to GONE, so it also stops taking up space.
     */
    public void showOrHideView(boolean flag){
        if(flag){
            layoutTitle.setVisibility(View.VISIBLE);
        }else{
            layoutTitle.setVisibility(View.GONE);
        }
    }

    /**
     * activity返回调用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result. The image was written to mPhotoFile, the file passed as EXTRA_OUTPUT in
        // takePhoto, so the returned Intent is not read.
        if(requestCode == Constants.PHOTO_REQUEST_TAKEPHOTO){// 用户点击了从照相机获取
            switch (resultCode) {
                case Activity.RESULT_OK://返回照片的路径不为空
                    uploadImg(new File(mPhotoFile.getAbsolutePath()));
                    break;
                case Activity.RESULT_CANCELED://取消拍照
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
                default:
                    break;
            }
        }

        // Gallery result. The image is found through the returned Intent.
        if(requestCode == Constants.PHOTO_REQUEST_GALLERY){// 点击相册选择相片

            switch (resultCode) {
                case Activity.RESULT_OK://成功调用相册
                    if (data != null) {
                        // A content Uri from the picker is decoded to a Bitmap, written to a file
                        // by ImageFileUtil, and that file is uploaded. If the bitmap or the file
                        // is null, the upload is skipped without a message.
                        Uri mImageCaptureUri = data.getData();
                        // 图片url 不为空
                        if (mImageCaptureUri != null) {
                            Bitmap image;
                            try {
                                // 这个方法是根据Uri获取Bitmap图片的静态方法
                                image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    File file = ImageFileUtil.saveBitmapFile(image);//image：bitmap
                                    if(file != null){
                                        uploadImg(new File(file.getAbsolutePath()));
                                    }
                                }
                            } catch (Exception e) {
                                // Any decode or save failure is logged and told; imageUrl keeps
                                // its previous value and nothing is uploaded.
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                        } else {
                            // With no Uri, the code falls back to a Bitmap stored under the "data"
                            // extra and takes the same save-and-upload path.
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                //这里是有些拍照后的图片是直接存放到Bundle中的所以我们可以从这里面获取Bitmap图片
                                Bitmap image = extras.getParcelable("data");//image：bitmap
                                if(image != null){
                                    File file = ImageFileUtil.saveBitmapFile(image);
                                    if(file != null){
                                        uploadImg(new File(file.getAbsolutePath()));
                                    }
                                }
                            }
                        }

                    }
                    break;
                case Activity.RESULT_CANCELED://取消选择
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }
    }
    /**
     * 相片 id 压缩图片
     * @param photo
     */
    private void inputImage(String photo) {
        // The same URL is loaded into both the preview image and the edit-form image, each
        // center-cropped to 50x50, with defaultimg shown while it loads.
        Picasso.with(mContext).load(photo).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg);
        Picasso.with(mContext).load(photo).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg2);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target file saved in onSaveInstanceState, so a camera result that
        // arrives after the fragment is recreated can still find the photo.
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
     * 跳转照相页面
     */
    private void takePhoto(){
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mPhotoFile is created, named from TimeUtil's time format, before the SD card check.
        // Without a card only a toast is shown and the camera is not started.
        mPhotoFile= FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        if(!FileUtils.hasSdcard()){
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
        }else{
            // The camera writes the full-size image into mPhotoFile, and onActivityResult uploads
            // that path.
            take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            startActivityForResult(take, Constants.PHOTO_REQUEST_TAKEPHOTO);
        }
    }

    /**
     * 发布广告
     */
    public void addAdvertConnect(){
        // Copies the three form fields into title, content and linkUrl; both the add request and
        // the edit request send these fields.
        title=etMsgnm2.getText().toString();
        content=etMsgdescripe2.getText().toString();
        linkUrl=etMsgaddress2.getText().toString();
        // tvId picks the branch: empty text gives 0, which means add, and any other text is parsed
        // as the id of the advert to edit.
        if(StringUtil.isNotNull(tvId.getText().toString())){
            advertId=Integer.parseInt(tvId.getText().toString());
        }else{
            advertId=0;
        }
        if(advertId==0){//可以新增
            MemberConfigBean bean= ConfigUtil.getCurMeberConfig();
            // A limit of -1 means no cap. Otherwise an add is allowed while datas holds fewer
            // adverts than the limit; for example, with a limit of 3, two existing adverts allow
            // an add and three open the upgrade dialog.
            if(bean.getImageTextAd() == -1){
                addAdvert();
            }else if(datas.size()<bean.getImageTextAd()){
                addAdvert();
            }else{//广告条数超过
                AlertView dialog = new AlertView("升级确认", "对不起，您当前会员制作该广告条数已上线，是否升级？", "取消",
                        new String[]{"确定"}, null, mContext, AlertView.Style.Alert,
                        new com.bigkoo.alertview.OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the single "确定" button, which opens
                                // SelectTaoCangActivity. Cancel does nothing.
                                if(position==0){//进入陶餐页面
                                    readyGo(SelectTaoCangActivity.class);
                                }
                            }
                        });
                dialog.setCancelable(true);
                dialog.show();
            }

        }else{//编辑
            // The edit path checks the same rules as addAdvert: first an image URL, then a
            // non-empty title and content. linkUrl may be empty.
            if(StringUtil.isNotNull(imageUrl)){
                if(StringUtil.isNotNull(title)&&StringUtil.isNotNull(content)){
                    mProgressEdit.show();
                    // Sends token, memberId, advertId and "1", then the link, title, content and
                    // imageUrl. The empty strings fill the remaining parameters.
                    mHttpConnect.editAdvert(
                            new GsonResponseHandler<MyAdvertEditResult>(MyAdvertEditResult.class) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult) {
                                    mProgressEdit.hide();
                                    ConfigUtil.showSaveBtnDialog(mContext,"更新成功");
                                    // Setting tvId back to "0" makes the next save an add. The
                                    // list is then reloaded and the form cleared.
                                    tvId.setText("0");
                                    getAdverConnect();
                                    setEditHou();
                                }
                                @Override
                                public void onFailure(int statusCode, Header[] headers, MyAdvertEditResult myAdvertResult, Throwable throwable) {
                                    mProgressEdit.hide();
                                    ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                                }
                                // The overload that receives a raw String body shows the generic
                                // error text instead of a server message.
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                                    mProgressEdit.hide();
                                    ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                                }
                            },token,memberId,advertId,"1","", linkUrl, title, content, imageUrl, "", ""
                    );
                }else{
                    AlertView dialog = new AlertView("提示", "填的内容不能为空", "确定",
                            null, null, mContext, AlertView.Style.Alert,
                            null);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }else{
                AlertView dialog = new AlertView("提示", "图片不能为空", "确定",
                        null, null, mContext, AlertView.Style.Alert,
                        null);
                dialog.setCancelable(true);
                dialog.show();
            }
        }

    }
    /**
     * 清空编辑内容
     */
    private void setEditHou(){
        // Clears imageUrl, so the next save needs a new image. It empties the three inputs, and
        // the text watchers then blank the preview title and description. It puts the logo in the
        // edit image and leaves tvId unchanged.
        imageUrl="";
        etMsgnm2.setText("");
        etMsgdescripe2.setText("");
        etMsgaddress2.setText("");
        Picasso.with(mContext).load(R.mipmap.logo).into(ivMsgimg2);
    }
    /**
     * 添加广告
     */
    private void addAdvert(){
        // Runs only when an image has been uploaded and the title and content just read by
        // addAdvertConnect are both non-empty.
        if(StringUtil.isNotNull(imageUrl)){
            if(StringUtil.isNotNull(title)&&StringUtil.isNotNull(content)){
                mProgress.show();
                mHttpConnect.addAdvert(
                        new GsonResponseHandler<MyAdvertAddResult>(MyAdvertAddResult.class) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult) {
                                mProgress.hide();
                                // Stores the new id from the response, but the list refresh below
                                // sets advertId back to 0 when it returns.
                                advertId=myAdvertResult.getData();
                                ConfigUtil.showSaveBtnDialog(mContext,"添加成功");
                                getAdverConnect();
                                setEditHou();
                            }
                            @Override
                            public void onFailure(int statusCode, Header[] headers, MyAdvertAddResult myAdvertResult, Throwable throwable) {
                                mProgress.hide();
                                // A parsed failure shows the message from the server; the form
                                // keeps its contents so the user can retry.
                                ToastUtils.showLongMessage(mContext, myAdvertResult.msg);
                            }
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                                mProgress.hide();
                                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                            }
                        }, token, memberId, "1", "", linkUrl, title, content,imageUrl,"","");
            }else{
                AlertView dialog = new AlertView("提示", "填的内容不能为空", "确定",
                        null, null, mContext, AlertView.Style.Alert,
                        null);
                dialog.setCancelable(true);
                dialog.show();
            }
        }else{
            AlertView dialog = new AlertView("提示", "图片不能为空", "确定",
                    null, null, mContext, AlertView.Style.Alert,
                    null);
            dialog.setCancelable(true);
            dialog.show();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, in addition to the load in
        // initViewsAndEvents.
        getAdverConnect();
    }

    /**
     * 图片上传
     * @param file
     */
    public void uploadImg(File file){
        // Uploads the file with memberId and token. On success the returned URL becomes imageUrl
        // and appears in both images; on failure imageUrl keeps its old value.
        mProgressDialog.show();//图片上传中
        mHttpConnect.uploadHeadImg(
                new GsonResponseHandler<UploadHeadImageResult>(UploadHeadImageResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult) {
                        mProgressDialog.hide();
                        // The URL is read through getDate and is what add and edit later send as
                        // the image.
                        imageUrl=uploadHeadImageResult.getDate();
                        inputImage(imageUrl);//压缩图片
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, UploadHeadImageResult uploadHeadImageResult, Throwable throwable) {
                        mProgressDialog.hide();
                        ToastUtils.showShortMessage(mContext, uploadHeadImageResult.msg);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        mProgressDialog.hide();
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                },memberId,token,file
        );
    }

    /**
     * 删除我的广告
     * @param advertId 广告id
     */
    @Override
    public void deleteMyAdvertOnClick(Integer advertId) {
        // The parameter shadows the field advertId. The delete uses the id passed in by the
        // adapter; deleting the advert in the form ends its edit.
        AlertView dialog = new AlertView("提示", "你确定要删除该广告？", "取消",
                new String[]{"确定"}, null, mContext, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener(){
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single "确定" button. Cancel sends nothing.
                        if(position==0){
                            // Sends token, memberId and the id of the tapped row.
                            mHttpConnect.delAdvert(
                                    new GsonResponseHandler<MyAdvertDeleteResult>(MyAdvertDeleteResult.class){
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult) {
                                            ConfigUtil.showSaveBtnDialog(mContext,"删除成功");
                                            // The advert being edited is gone: the next save adds a new one.
                                            if (String.valueOf(advertId).equals(tvId.getText().toString())) {
                                                tvId.setText("0");
                                            }
                                            // Reloads the list so the deleted row disappears and
                                            // datas shrinks, which frees a slot under the member's
                                            // limit.
                                            getAdverConnect();
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, MyAdvertDeleteResult myAdvertDeleteResult, Throwable throwable) {
                                            // Failure leaves the list and tvId as they were.
                                            ToastUtils.showShortMessage(mContext, myAdvertDeleteResult.msg);
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                                            ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                                        }
                                    }
                                    ,token,memberId,advertId
                            );
                        }
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 点击编辑 广告
     * @param bean
     */
    @Override
    public void editMyAdvertOnClick(MemberAdvertBean bean) {
        // Loads the tapped row into the form. tvId gets the id, so the next save takes the edit
        // branch, and imageUrl gets the row's image, so the image check passes without a new
        // upload.
        advertId=bean.getId();
        imageUrl=bean.getImgUrl();
        tvId.setText(bean.getId() + "");
        // Setting the inputs fires the text watchers, so the preview title and description also
        // show the row's text.
        etMsgnm2.setText(bean.getTitle());
        etMsgdescripe2.setText(bean.getRemark());
        etMsgaddress2.setText(bean.getLinkUrl());
        // Only the edit image is reloaded; ivMsgimg keeps its previous picture.
        Picasso.with(mContext).load(imageUrl).centerCrop().placeholder(R.drawable.defaultimg).resize(50, 50).into(ivMsgimg2);
    }

    /**
     * 编辑文字与显示文字之间的改变
     */
    private void editVSTest(){
        // After each change, copies the title and description inputs into tvMsgnm and
        // tvMsgdescripe. Typing and setText calls both update the preview.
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
                // The link input has no watcher, so it has no preview copy.
                tvMsgdescripe.setText(s);
            }
        });

    }

    /**
     * 在隐藏和显示时调用
     * @param hidden 当前是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a FragmentManager hide or show switches this fragment. Becoming visible
        // reloads the list, so changes made elsewhere appear.
        if(hidden){
            Log.d(TAG, "This is hide");
        }else{
            Log.d(TAG, "This is show");
            getAdverConnect();
        }
    }
}
