/*
 * Registers a phone account for the member already stored in SettingHelper: one button asks the
 * server for an SMS code, the other submits phone, password, code and member id. A successful
 * registration saves the returned user info and username, then either continues to
 * FRegisterActivity or closes, depending on the zhuce extra read in initViewsAndEvents. Both
 * requests share the one progress dialog created there.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import cz.msebera.android.httpclient.Header;

/**
 * 为当前会员注册手机账号（验证码 + 密码）。zhuce 为 1 时（从激活进入）注册后接着去激活。
 */
public class UpMemberActivity extends BaseAppActivity {
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.bt_code)
    Button btCode;
    @InjectView(R.id.bt_register)
    Button btRegister;

    private ProgressDialog mProgressDialog;
    /**
     * Entry mode from the starting intent, 0 when absent. Only 1 leads on to FRegisterActivity;
     * any other value, such as the 3 sent by UpMemberImageActivity, just finishes after
     * registering.
     */
    private int zhuce;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_up_member;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        zhuce = getIntent().getIntExtra("zhuce", 0);
        // Created here so it exists before either button can start a request.
        mProgressDialog = new ProgressDialog(this, "请稍候...");
    }

    @OnClick({R.id.bt_code, R.id.bt_register})
    public void onClick(View v) {
        // The phone is read and trimmed for both buttons, so spaces around the number never reach
        // the server.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_code:
                // Only the code request checks the number's format; registering below checks just
                // that the three fields are non-empty.
                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showShortMessage(mContext, "请输入正确的手机号码！");
                    return;
                }
                mProgressDialog.show();
                // onSuccess hides the dialog itself; the response body is not used.
                mHttpConnect.sendMobileCode(new DialogResponseHandler<UserInfoResult>(UserInfoResult.class, mContext, mProgressDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                        mProgressDialog.hide();
                        ToastUtils.showShortMessage(mContext, "验证码已发送，请注意查收");
                    }
                }, phone);
                break;
            case R.id.bt_register:
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (StringUtil.isNull(phone) || StringUtil.isNull(code) || StringUtil.isNull(password)) {
                    ToastUtils.showShortMessage(mContext, "手机号、验证码和密码不能为空");
                    return;
                }
                mProgressDialog.show();
                mHttpConnect.register(new DialogResponseHandler<UserInfoResult>(UserInfoResult.class, mContext, mProgressDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                        mProgressDialog.hide();
                        // User info and username are saved before leaving, so the next screen
                        // already sees the new account.
                        InfoBean info = response.getData();
                        SettingHelper.setUserInfo(info);
                        SettingHelper.setUserName(info.getUsername());
                        ToastUtils.showShortMessage(mContext, "注册成功");
                        // With zhuce 1 the flow continues to activation: FRegisterActivity
                        // receives boolean=true and this screen is replaced; otherwise the screen
                        // just closes.
                        if (zhuce == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean", true);
                            readyGoThenKill(FRegisterActivity.class, bundle);
                        } else {
                            finish();
                        }
                    }
                }, phone, password, code, SettingHelper.getMemberId());
                break;
        }
    }
}
