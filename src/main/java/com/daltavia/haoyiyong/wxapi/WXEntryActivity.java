/*
 * Login screen that doubles as the receiver for WeChat SDK results. initViewsAndEvents creates the
 * API and hands it the launching intent. onNewIntent does the same for later intents, so replies
 * reach onResp. The button sends an authorisation request. onResp sorts each reply into
 * authorisation or share by its type. A successful authorisation stores the returned code via
 * SettingHelper and broadcasts action "authlogin" with extra enter="enter". Failed authorisations
 * broadcast enter="back". Every reply toasts except a successful login, and every reply finishes
 * the activity.
 */
package com.daltavia.haoyiyong.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseAppActivity implements IWXAPIEventHandler {
    @InjectView(R.id.button)
    Button button;
    private static final String TAG = "WXEntryActivity";
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Created in initViewsAndEvents; onNewIntent and sendAuth both assume it already exists.
     */
    private IWXAPI api;
    private SendAuth.Req req;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        // Third argument false asks the SDK not to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Lets the same activity handle a reply when it is launched fresh with the SDK's result
        // intent; a plain launch carries no reply.
        api.handleIntent(getIntent(), this);

    }

    @OnClick(R.id.button)
    public void onClick() {
        sendAuth();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent for any later reads.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Authorisation replies are SendAuth.Resp; any other reply type is treated as a share
        // result.
        boolean is_auth = (resp instanceof SendAuth.Resp) ? true
                : false;
        String result = null;

        // Every branch ends in finish, so the activity never outlives one reply; only
        // authorisation replies send a broadcast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (is_auth) {
                    // The code is saved before the broadcast so a receiver handling "enter" can
                    // already read it from SettingHelper.
                    String code = ((SendAuth.Resp) resp).code;
                    SettingHelper.setCode(code);

                    //返回请求授权结果
                    addEnter();
                } else {
                    result = "分享成功";
                    Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            // For share replies, cancel, denial and any other error code all show the same
            // cancelled-share text.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (is_auth) {
                    result = "发送取消";
                    addBack();
                } else {
                    result = "取消分享";
                }
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (is_auth) {
                    result = "发送被拒绝";
                    addBack();
                } else {
                    result = "取消分享";
                }
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
                break;
            // Any error code not listed above lands here and is handled like a failed
            // authorisation: toast, "back" broadcast, finish.
            default:
                if (is_auth) {
                    result = "发送返回";
                    addBack();
                } else {
                    result = "取消分享";
                }
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    /**
     * Receivers filter on action "authlogin" and read the "enter" extra, which is "enter" here and
     * "back" from addBack.
     */
    private void addEnter() {
        //发送请求结果的广播（enter）
        Intent intent = new Intent();
        intent.setAction("authlogin");
        Bundle bundle = new Bundle();
        bundle.putString("enter", "enter");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * Same action and key as addEnter, so one receiver tells success from failure by the value
     * alone.
     */
    private void addBack() {
        //发送请求结果的广播（back）
        Intent intent = new Intent();
        intent.setAction("authlogin");
        Bundle bundle = new Bundle();
        bundle.putString("enter", "back");
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * The scope asks for user profile access. The SDK hands the request to the WeChat app, and its
     * answer comes back through handleIntent into onResp.
     */
    private void sendAuth() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        api.sendReq(req);
    }
}
