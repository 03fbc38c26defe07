/*
 * Sells member upgrade packages paid through WeChat. The package list comes from levelUpSelectList
 * for the saved member id and fills the adapter; a tap marks one row, and the pay button places an
 * order for that row's level. The order's answer is copied into a PayReq and sent through an
 * IWXAPI that is created on the first payment, using the app id from the answer. mSelected links
 * list taps to the pay button, and onResp shows a toast for pay responses passed to it.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.SelectTcListAdapter;
import com.daltavia.haoyiyong.bean.PayReqBean;
import com.daltavia.haoyiyong.bean.SelectTcListBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.DialogResponseHandler;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.SelectTcListResult;
import com.daltavia.haoyiyong.result.UnifiedOrderResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.ConfigUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 选择升级套餐，下单后发起微信支付
 */
public class SelectTaoCangActivity extends BaseAppActivity implements IWXAPIEventHandler {
    /**
     * The adapter is given this list. The pay button reads it by mSelected and does nothing while
     * it is empty.
     */
    private List<SelectTcListBean> mList = new ArrayList<SelectTcListBean>();
    private SelectTcListAdapter mAdapter;
    /**
     * Defaults to the first row, so paying without a tap orders package 0.
     */
    private int mSelected = 0;
    private ProgressDialog mProgressDialog;
    private IWXAPI api;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_tao_cang;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mProgressDialog = new ProgressDialog(this, "请稍候...");
        ListView lvTaocan = (ListView) findViewById(R.id.lv_taocan);
        mAdapter = new SelectTcListAdapter(mContext, mList);
        lvTaocan.setAdapter(mAdapter);
        lvTaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                // setSeclection marks the row in the adapter, and notifyDataSetChanged redraws the
                // list so the mark shows.
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, tapping pay before the list arrives would read index 0 of an
                // empty list.
                if (!mList.isEmpty()) {
                    unifiedOrder(mList.get(mSelected).getLevel());
                }
            }
        });
        mHttpConnect.levelUpSelectList(new GsonResponseHandler<SelectTcListResult>(SelectTcListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, SelectTcListResult response) {
                mAdapter.replaceAll(response.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, SelectTcListResult response, Throwable error) {
                // A failed list request shows the msg field of the parsed response.
                ToastUtils.showError(mContext, response.msg);
            }
        }, SettingHelper.getMemberId());
    }

    private void unifiedOrder(String level) {
        // The WeChat check runs before the dialog and the request, so no order is placed when
        // WeChat is not installed.
        if (!ConfigUtil.isWeChatInstalled(mContext)) {
            ToastUtils.showShortMessage(mContext, "您还没安装微信，请先安装！");
            return;
        }
        mProgressDialog.show();
        mHttpConnect.unifiedOrder(new DialogResponseHandler<UnifiedOrderResult>(UnifiedOrderResult.class, mContext, mProgressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UnifiedOrderResult response) {
                mProgressDialog.hide();
                PayReqBean bean = response.getData();
                // Every field of the signed request comes from the server's answer; the app builds
                // none of them itself.
                PayReq req = new PayReq();
                req.appId = bean.getAppId();
                req.partnerId = bean.getPartnerId();
                req.prepayId = bean.getPrepayId();
                req.packageValue = bean.getPackageValue();
                req.nonceStr = bean.getNonceStr();
                req.timeStamp = bean.getTimeStamp();
                req.sign = bean.getSign();
                // The API object is made once, from the app id of the first order, and is reused
                // for later payments on this screen.
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(mContext, bean.getAppId(), true);
                }
                // A false from sendReq shows the same 支付未完成 toast that onResp shows for an
                // unsuccessful payment.
                if (!api.sendReq(req)) {
                    ToastUtils.showShortMessage(mContext, "支付未完成");
                }
            }
        }, level, SettingHelper.getMemberId());
    }

    @Override
    public void onReq(BaseReq req) {
        // 支付只有应答，微信不向本页发请求
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled: ERR_OK shows 支付成功, and any other code shows 支付未完成.
        if (resp.getType() == BaseResp.TYPE_PAY) {
            ToastUtils.showShortMessage(mContext, resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付未完成");
        }
    }
}
