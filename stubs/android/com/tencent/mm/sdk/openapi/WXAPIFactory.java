// Stand-in for the WeChat open SDK: makes the IWXAPI that talks to the WeChat app by intents.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** The WeChat app's package and the activity that takes the app's requests. */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, whereas the SDK uses it to check the signature of the
     * installed WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    private static class WXApi implements IWXAPI {
        private final Context context;
        private final String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            Intent intent = new Intent();
            if (req instanceof PayReq) {
                // No payment is made here: the answer, handed at once to the requesting screen
                // (when it handles WeChat events), always says not paid.
                PayReq pay = (PayReq) req;
                intent.putExtra("type", BaseResp.TYPE_PAY);
                intent.putExtra("errCode", BaseResp.ErrCode.ERR_COMM);
                intent.putExtra("errStr", "未支付");
                intent.putExtra("prepayId", pay.prepayId);
                intent.putExtra("extData", pay.extData);
                intent.putExtra("transaction", req.transaction);
                return context instanceof IWXAPIEventHandler && handleIntent(intent, (IWXAPIEventHandler) context);
            } else {
                // WeChat answers a sign-in by starting the app's wxapi.WXEntryActivity.
                intent.setClassName(WECHAT_PACKAGE, WECHAT_ENTRY);
                intent.putExtra("type", req.getType());
                intent.putExtra("appId", appId);
                intent.putExtra("callerPackage", context.getPackageName());
                if (req instanceof SendAuth.Req) {
                    intent.putExtra("scope", ((SendAuth.Req) req).scope);
                    intent.putExtra("state", ((SendAuth.Req) req).state);
                }
            }
            intent.putExtra("transaction", req.transaction);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        /** Reads an answer (extras type, errCode, errStr, transaction, code, state...) and hands it to onResp. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Unlike the SDK, which also hands requests coming from WeChat to onReq, this stub
            // reads only sign-in and pay answers from its own extras and never calls onReq.
            if (intent == null || !intent.hasExtra("type") || !intent.hasExtra("errCode")) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra("type", 0);
            if (type == BaseResp.TYPE_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("code");
                auth.state = intent.getStringExtra("state");
                resp = auth;
            } else if (type == BaseResp.TYPE_PAY) {
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra("prepayId");
                pay.extData = intent.getStringExtra("extData");
                resp = pay;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("errStr");
            resp.transaction = intent.getStringExtra("transaction");
            if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // No payment is ever made through this stand-in.
                resp.errCode = BaseResp.ErrCode.ERR_COMM;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
