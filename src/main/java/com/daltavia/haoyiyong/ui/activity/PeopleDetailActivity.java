/*
 * Edits the member's profile. The form is filled from the infoBean extra. The save button checks
 * the nickname and phone, then sends every field to updateInfo along with the bean's id, its head
 * image and the access token. On success, the returned user info replaces the stored copy and the
 * screen closes. The head image is only displayed here; its URL is sent back unchanged.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

/**
 * 个人资料：显示并保存
 */
public class PeopleDetailActivity extends BaseAppActivity {
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.et_nickname)
    EditText etNickname;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.rb_man)
    RadioButton rbMan;
    @InjectView(R.id.rb_woman)
    RadioButton rbWoman;
    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_province)
    EditText etProvince;
    @InjectView(R.id.et_city)
    EditText etCity;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.bt_save)
    Button btSave;

    private InfoBean infoBean;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_people_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(this, "保存中...");
        infoBean = getIntent().getParcelableExtra("infoBean");
        // The avatar is loaded by Picasso at 170 by 170, cropped to the centre, with defaultimg
        // shown until it arrives.
        Picasso.with(mContext).load(infoBean.getHeadimg()).resize(170, 170).centerCrop().placeholder(R.drawable.defaultimg).into(ivHead);
        etNickname.setText(infoBean.getNickname());
        etName.setText(infoBean.getName());
        // Sex "1" checks the man button and "2" the woman button; any other value leaves both
        // unchecked.
        rbMan.setChecked("1".equals(infoBean.getSex()));
        rbWoman.setChecked("2".equals(infoBean.getSex()));
        etMobile.setText(infoBean.getMobile());
        etProvince.setText(infoBean.getProvince());
        etCity.setText(infoBean.getCity());
        etAddress.setText(infoBean.getAddress());
    }

    @OnClick(R.id.bt_save)
    public void onClick(View v) {
        String nickname = etNickname.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (StringUtil.isNull(nickname)) {
            ToastUtils.showShortMessage(mContext, "昵称不能为空");
            return;
        }
        // The phone may be left empty; only a non-empty phone must pass isMobile.
        if (StringUtil.isNotNull(mobile) && !StringUtil.isMobile(mobile)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的手机号码！");
            return;
        }
        // When neither button is checked, the bean's original sex value is sent, so a value such
        // as "0" is saved back unchanged.
        String sex = rbMan.isChecked() ? "1" : rbWoman.isChecked() ? "2" : infoBean.getSex();
        mProgressDialog.show();
        mHttpConnect.updateInfo(new DialogResponseHandler<UserInfoResult>(UserInfoResult.class, mContext, mProgressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                mProgressDialog.hide();
                SettingHelper.setUserInfo(response.getData());
                ToastUtils.showShortMessage(mContext, "保存成功");
                finish();
            }
        }, infoBean.getId(), SettingHelper.getAccessToken(), etName.getText().toString().trim(), nickname,
                infoBean.getHeadimg(), sex, etCity.getText().toString().trim(), etProvince.getText().toString().trim(),
                etAddress.getText().toString().trim(), mobile);
    }
}
