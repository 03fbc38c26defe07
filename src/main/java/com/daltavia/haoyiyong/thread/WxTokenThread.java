package com.daltavia.haoyiyong.thread;

import android.util.Log;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.AuthResult;

import cz.msebera.android.httpclient.Header;

/**
 * Gets the access token for the stored unionid and stores it.
 */
public class WxTokenThread implements Runnable {
    private static WxTokenThread instance;

    public static synchronized WxTokenThread getInstance() {
        if (instance == null) {
            instance = new WxTokenThread();
        }
        return instance;
    }

    @Override
    public void run() {
        HttpConnect.getsInstance().auth(new GsonResponseHandler<AuthResult>(AuthResult.class) {
            {
                // Made on this thread, which has no looper: the reply is handled on the client's own thread.
                setUsePoolThread(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthResult result) {
                SettingHelper.setAccessToken(result.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthResult result, Throwable throwable) {
                Log.w("WxTokenThread", result.msg);
            }
        }, SettingHelper.getUnionid());
    }
}
