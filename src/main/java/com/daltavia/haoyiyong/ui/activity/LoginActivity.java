/*
 * Signs a user in either with a phone number and password or through WeChat authorization, stores
 * the account data in SettingHelper and moves on to MainActivity. The phone path checks the input
 * and sends one login request. The WeChat path is a chain of callbacks: weChatAuth asks the WeChat
 * app for authorization, an "authlogin" broadcast restarts the flow, and getWxAccessToken,
 * checkMember, getAccessToken(String) and getUserInfo each start the next request from their
 * success handler. If an access token is already stored on resume, the screen is skipped entirely.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.dialog.ProgressDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.result.MemberConfigResult;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.thread.WxTokenThread;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.ConfigUtil;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppActivity {

    public static final String TAG = "loginFragment";
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.layout_code)
    LinearLayout layoutCode;
    @InjectView(R.id.bt_phone)
    Button btPhone;

    @InjectView(R.id.iv_wechat)
    ImageView ivWechat;
    @InjectView(R.id.bt_wechat)
    Button btWechat;

    @InjectView(R.id.login_wechat)
    TextView loginWechat;
    @InjectView(R.id.login_phone)
    TextView loginPhone;
    @InjectView(R.id.tv_forget)
    TextView mForgetPwd;


    /**
     * Created on the first WeChat tap and reused for later requests.
     */
    private IWXAPI api;
    /**
     * mProgressDialog covers the phone login request; mLoginDialog covers the WeChat chain and is
     * hidden by the failure handlers and by the final user-info step.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mLoginDialog;


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        // The screen opens in WeChat mode; the login_phone link switches it to the phone form.
        setWechatLoginShow();
        mProgressDialog = new ProgressDialog(this, "请稍候...");
        mLoginDialog = new ProgressDialog(this, "拉取中...");
        // Pre-fills the last saved user name, which the phone login success handler stores.
        if (StringUtil.isNotNull(SettingHelper.getUserName())) {
            etPhone.setText(SettingHelper.getUserName());
        } else {
            etPhone.setText("");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored access token means a session already exists, so the activity goes straight to
        // MainActivity and finishes itself.
        if (StringUtil.isNotEmpty(SettingHelper.getAccessToken())) {
            readyGoThenKill(MainActivity.class);
        }
        // register only once; it is unregistered in onDestroy
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("authlogin");
            // The receiver listens for the "authlogin" action; ReceiveBroadCast decides from its
            // extras whether to continue the WeChat chain.
            mContext.registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(receiveBroadCast);
    }

    /**
     * One handler serves all five clickable views, and the switch picks the action by view id.
     */
    @OnClick({R.id.bt_phone, R.id.login_wechat, R.id.login_phone, R.id.bt_wechat, R.id.tv_forget})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_phone:
                phoneLogin();
                break;
            case R.id.tv_forget:
                readyGo(ForgetPwdActivity.class);
                break;
            case R.id.bt_wechat:
                weChatAuth();
                break;
            case R.id.login_wechat:
                setWechatLoginShow();
                break;
            case R.id.login_phone:
                setPhoneLoginShow();
                break;
        }
    }

    /**
     * The two show methods are exact opposites: phone mode shows the phone field, code layout,
     * phone button and forgot-password link and hides the WeChat icon and button, and WeChat mode
     * does the reverse.
     */
    public void setPhoneLoginShow() {
        etPhone.setVisibility(View.VISIBLE);
        layoutCode.setVisibility(View.VISIBLE);
        btPhone.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.VISIBLE);
        ivWechat.setVisibility(View.GONE);
        btWechat.setVisibility(View.GONE);
    }

    public void setWechatLoginShow() {
        etPhone.setVisibility(View.GONE);
        layoutCode.setVisibility(View.GONE);
        btPhone.setVisibility(View.GONE);
        mForgetPwd.setVisibility(View.GONE);
        ivWechat.setVisibility(View.VISIBLE);
        btWechat.setVisibility(View.VISIBLE);
    }

    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        }
        // Without the WeChat app no request is sent and only a toast appears, so mLoginDialog is
        // never opened.
        if (ConfigUtil.isWeChatInstalled(mContext)) {
            mLoginDialog.show();
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile, and WeChat returns the state
            // string unchanged with its response.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login_duzun";
            // sendReq only hands the request to the WeChat app; this method does not wait for a
            // reply.
            api.sendReq(req);
        } else {
            ToastUtils.showShortMessage(mContext, "您还没安装微信，请先安装！");
        }
    }

    /*通过code获取access_token*/
    public void getWxAccessToken() {
        // The authorization code is read from SettingHelper instead of being passed in, so it must
        // be stored before this method runs.
        String code = SettingHelper.getCode();//接收到的code
        Log.d(TAG, "-----获取到的code----");
        mHttpConnect.getWxAccessToken(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mLoginDialog.hide();
                Toast.makeText(mContext, "通过code获取数据没有成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // getString throws JSONException when any of the four keys is missing, so a
                    // reply without unionid lands in the catch block, which hides the dialog and
                    // shows the failure toast.
                    JSONObject jsonObject = new JSONObject(responseString);
                    Log.d(TAG, "-----获取到的json数据1-----");
                    String access_token = jsonObject.getString("access_token");
                    Log.d(TAG, "--------获取到的access_token的地址--------");
                    String openid = jsonObject.getString("openid");
                    String refresh_token = jsonObject.getString("refresh_token");
                    String unionid = jsonObject.getString("unionid");
                    // Only a non-empty openid moves the chain on to checkMember, and the openid is
                    // saved before that call.
                    if (!openid.equals("")) {
                        SettingHelper.setOpenId(openid);
                        checkMember(access_token, openid, unionid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoginDialog.hide();
                    Toast.makeText(mContext, "通过code获取数据没有成功", Toast.LENGTH_SHORT).show();
                }


            }
        }, code);

    }

    /*通过openid获取个人信息*/
    private void getPersonMessage(final String access_token, final String openid) {
        // Fetches the WeChat profile for a token and openid; the fields are parsed into locals and
        // the reply is logged, but only unionid is passed on, to checkMember.
        mHttpConnect.getPersonMessage(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "通过openid获取数据没有成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String nickname = jsonObject.getString("nickname");
                    String sex = jsonObject.getString("sex");
                    String province = jsonObject.getString("province");
                    String city = jsonObject.getString("city");
                    String country = jsonObject.getString("country");
                    String headimgurl = jsonObject.getString("headimgurl");
                    String privilege = jsonObject.getString("privilege");
                    String unionid = jsonObject.getString("unionid");//判断用户是否需要注册用到了
                    checkMember(access_token, openid, unionid);
                    Log.d(TAG, "------获取到的个人信息------" + jsonObject.toString());

                } catch (JSONException e) {
                    // A parse failure here only prints the stack trace: no toast appears and
                    // checkMember is not called.
                    e.printStackTrace();
                }
            }
        }, access_token, openid);
    }

    public void phoneLogin() {
        String phone_num = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (StringUtil.isNull(phone_num) || StringUtil.isNull(password)) {
            ToastUtils.showShortMessage(mContext, "用户名和密码不能为空");
            return;
        }

        // A number that fails the mobile format check gets a toast, and no request is sent.
        if (!StringUtil.isMobile(phone_num)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的手机号码！");
        } else {
            mProgressDialog.show();
            //登录请求
            mHttpConnect.login(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, UserInfoResult info) {
                    InfoBean infoBean = info.getData();
                    // A reply without a data object still hides the dialog, but the activity stays
                    // on this screen.
                    if (infoBean != null) {
                        SettingHelper.setUserInfo(infoBean);
                        SettingHelper.setMemberId(infoBean.getId());
                        SettingHelper.setOpenId(infoBean.getOpenid());
                        SettingHelper.setUserName(infoBean.getUsername());
                        SettingHelper.setUnionid(infoBean.getUnionid());
                        // After the user fields are stored, the token thread, share-domain and
                        // member-config requests start without being awaited, and the activity
                        // leaves for MainActivity at once.
                        getAccessToken();
                        getShareDomain();
                        getMemberConfig();
                        readyGoThenKill(MainActivity.class);
                    }
                    mProgressDialog.hide();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, UserInfoResult response, Throwable error) {
                    // This overload receives a parsed UserInfoResult and shows the server's msg;
                    // the raw-string overload below shows the generic error_msg text.
                    ToastUtils.showError(mContext, response.msg);
                    mProgressDialog.hide();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    mProgressDialog.hide();
                    ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                }
            }, phone_num, password);
        }
    }

    /*
    * 根据用户登录信息，获取用户信息
    * */
    public void getUserInfo(String access_token) {
        mHttpConnect.info(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult response) {
                // Last step of the WeChat chain: it stores the user info and member id, opens
                // MainActivity, and requests the member config whether or not data came back.
                mLoginDialog.hide();
                InfoBean info = response.getData();
                if (info != null) {
                    SettingHelper.setUserInfo(info);
                    SettingHelper.setMemberId(info.getId());
                    readyGoThenKill(MainActivity.class);
                    mLoginDialog.hide();
                }
                getMemberConfig();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult response, Throwable error) {
                mLoginDialog.hide();
                ToastUtils.showShortMessage(mContext, response.msg);
            }
        }, access_token);
    }

    public void getAccessToken() {
            // Each call wraps the shared WxTokenThread instance in a new Thread; both phone login
            // and checkMember call this.
            new Thread(WxTokenThread.getInstance()).start();
    }

    /*
    * 根据授权，获取access_token
    * */
    public void getAccessToken(String union) {
        // Exchanges the unionid for the app's own access token; only a non-empty token is saved
        // and passed on to getUserInfo.
        mHttpConnect.auth(new GsonResponseHandler<AuthResult>(AuthResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthResult response) {
                String access_token = response.getData();
                if (StringUtil.isNotNull(access_token)) {
                    SettingHelper.setAccessToken(access_token);
                    getUserInfo(access_token);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthResult response, Throwable error) {
                mLoginDialog.hide();
                ToastUtils.showShortMessage(mContext, response.msg);
            }
        }, union);
    }

    /**
     * 获取分享域名
     */
    public void getShareDomain() {
        mHttpConnect.getShareDomain(new GsonResponseHandler<AuthResult>(AuthResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthResult response) {
                String domain = response.getData();
                // The domain is saved exactly as returned, and because the failure handler is
                // empty, a failed request leaves the stored value unchanged.
                SettingHelper.setShareDomainUrl(domain);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthResult response, Throwable error) {

            }
        });
    }

    public void checkMember(String access_token, final String openid, final String unionid) {
        // The reply body is never read: any success stores the unionid and then moves on to the
        // token steps.
        mHttpConnect.checkMember(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mLoginDialog.hide();
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                SettingHelper.setUnionid(unionid);
                // getAccessToken(unionid) continues the login chain, while the no-argument
                // getAccessToken starts the background token thread; the share-domain request runs
                // alongside both.
                getAccessToken(unionid);
                getShareDomain();
                getAccessToken();
            }
        }, access_token, openid, unionid);
    }

    public void getMemberConfig() {
        mHttpConnect.memberConfig(new GsonResponseHandler<MemberConfigResult>(MemberConfigResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MemberConfigResult response) {
                // The list is stored only when the reply's success flag is set, and failures
                // change nothing.
                if (response.success) {
                    SettingHelper.setMemberConfigList(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MemberConfigResult response, Throwable error) {

            }
        });
    }

    private ReceiveBroadCast receiveBroadCast;

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "enter" extra decides the outcome: "back" only hides the dialog, and any other
            // value starts the code exchange in getWxAccessToken.
            Bundle bundle = intent.getExtras();
            String login = bundle.getString("enter");
            if (login.equals("back")) {
                mLoginDialog.hide();
            } else {
                getWxAccessToken();
            }
        }
    }
}
