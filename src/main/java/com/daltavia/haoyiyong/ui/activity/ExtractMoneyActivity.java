/*
 * Lets the member request a cash withdrawal. The screen shows the withdrawable balance from the
 * cashBean extra and checks the typed amount against it. It then sends the request with the bean's
 * id, the access token and the amount. On success, the user info returned by the server replaces
 * the stored copy, a toast confirms, and the screen closes.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 提现：金额不能大于余额
 */
public class ExtractMoneyActivity extends BaseAppActivity {
    private InfoBean cashBean;
    private EditText etMoney;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_extract_money;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(this, "请稍候...");
        // cashBean must be in the intent: its getCms() is shown here and is also the upper bound
        // checked in getCash.
        cashBean = getIntent().getParcelableExtra("cashBean");
        ((TextView) findViewById(R.id.tv_balance)).setText("可提现余额：￥" + cashBean.getCms());
        etMoney = (EditText) findViewById(R.id.et_money);
        findViewById(R.id.bt_extract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCash();
            }
        });
    }

    private void getCash() {
        double amount;
        try { // an empty field or a lone "." is no amount
            amount = Double.parseDouble(etMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShortMessage(mContext, "请输入提现金额");
            return;
        }
        // Only amounts above the balance are rejected. For a balance of 100.00, an amount of 100
        // goes through and 100.01 is refused.
        if (amount > Double.parseDouble(cashBean.getCms())) {
            ToastUtils.showShortMessage(mContext, "提现金额不能大于余额");
            return;
        }
        mProgressDialog.show();
        mHttpConnect.getCash(new DialogResponseHandler<UserInfoResult>(UserInfoResult.class, mContext, mProgressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                mProgressDialog.hide();
                // The response data becomes the stored user info, so other screens reading
                // SettingHelper see the server's copy after the request.
                SettingHelper.setUserInfo(response.getData());
                ToastUtils.showShortMessage(mContext, "提现申请已提交");
                finish();
            }
        }, cashBean.getId(), SettingHelper.getAccessToken(), amount);
    }
}
