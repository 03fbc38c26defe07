/*
 * Asks the server for the member's profile using the given access token and returns at once. On
 * success the response handler stores the returned data and its id through SettingHelper; on
 * failure it only shows the server's message as a toast.
 */
package com.daltavia.haoyiyong.utils;

import android.content.Context;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

public class HttpUtil {
    /**
     * Fetches the member's profile and stores it.
     */
    public static void getUserInfo(HttpConnect httpConnect, final Context context, String accessToken) {
        httpConnect.info(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult result) {
                // This stored profile is what ConfigUtil.getCurMeberConfig later matches against
                // the member configs.
                SettingHelper.setUserInfo(result.getData());
                SettingHelper.setMemberId(result.getData().getId());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult result, Throwable throwable) {
                ToastUtils.showShortMessage(context, result.msg);
            }
        }, accessToken);
    }
}
