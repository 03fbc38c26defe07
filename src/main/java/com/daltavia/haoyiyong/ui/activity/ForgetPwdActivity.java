/*
 * Resets a forgotten password in two steps on one screen. The code button sends a verification
 * code to the typed phone number, and the save button sends the phone, the code and the new
 * password. Views come from ButterKnife, and both buttons reach the same onClick, which reads the
 * phone first and then branches on the view id. Each request shows the progress dialog and passes
 * it to DialogResponseHandler; only the save path closes the screen on success.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.result.BaseBean;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 忘记密码：手机号获取验证码，再以验证码设置新密码
 */
public class ForgetPwdActivity extends BaseAppActivity {
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.bt_code)
    Button btCode;
    @InjectView(R.id.bt_save)
    Button btSave;

    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(this, "请稍候...");
    }

    @OnClick({R.id.bt_code, R.id.bt_save})
    public void onClick(View v) {
        // The phone is read before the switch because both branches need it.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_code:
                // Only the code request checks the phone format with isMobile; the save branch
                // only checks that its three fields are not empty.
                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showShortMessage(mContext, "请输入正确的手机号码！");
                    return;
                }
                mProgressDialog.show();
                mHttpConnect.sendForgetMobileCode(new DialogResponseHandler<BaseBean>(BaseBean.class, mContext, mProgressDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                        mProgressDialog.hide();
                        ToastUtils.showShortMessage(mContext, "验证码已发送，请注意查收");
                    }
                }, phone);
                break;
            case R.id.bt_save:
                String code = etCode.getText().toString().trim();
                String password = etNewPassword.getText().toString().trim();
                // All three values are trimmed, so a password made only of spaces counts as empty
                // and is refused.
                if (StringUtil.isNull(phone) || StringUtil.isNull(code) || StringUtil.isNull(password)) {
                    ToastUtils.showShortMessage(mContext, "手机号、验证码和新密码不能为空");
                    return;
                }
                mProgressDialog.show();
                mHttpConnect.saveForgetPwd(new DialogResponseHandler<BaseBean>(BaseBean.class, mContext, mProgressDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                        mProgressDialog.hide();
                        ToastUtils.showShortMessage(mContext, "密码修改成功，请重新登录");
                        finish();
                    }
                }, phone, code, password);
                break;
        }
    }
}
