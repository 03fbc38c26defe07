/*
 * Activates a membership with a recruitment code. The typed code is trimmed, checked for
 * emptiness, then sent with the saved member id and access token. On success, the returned user
 * info replaces the stored copy, a toast confirms, and the screen closes. The progress dialog
 * opened before the call is also handed to DialogResponseHandler.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 招募码激活。"boolean" 为 true 表示会员已有手机账号，否则先去注册。
 */
public class FRegisterActivity extends BaseAppActivity {
    private EditText etFcode;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_f_register;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(this, "请稍候...");
        etFcode = (EditText) findViewById(R.id.et_fcode);
        findViewById(R.id.bt_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFCode();
            }
        });
    }

    private void checkFCode() {
        String code = etFcode.getText().toString().trim();
        // Whitespace-only input counts as empty because the text was trimmed first.
        if (StringUtil.isNull(code)) {
            ToastUtils.showShortMessage(mContext, "招募码不能为空");
            return;
        }
        mProgressDialog.show();
        mHttpConnect.checkFCode(new DialogResponseHandler<UserInfoResult>(UserInfoResult.class, mContext, mProgressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                mProgressDialog.hide();
                // Storing the response keeps SettingHelper's user info in step with the server
                // once the code is accepted.
                SettingHelper.setUserInfo(response.getData());
                ToastUtils.showShortMessage(mContext, "激活成功");
                finish();
            }
        }, SettingHelper.getMemberId(), SettingHelper.getAccessToken(), code);
    }
}
