/*
 * Reads and writes login and app state in one private SharedPreferences file named by
 * Constants.spName, which it reaches through the application instance. The profile and the
 * member-config list are stored as Gson JSON and parsed again on every read. Each write goes
 * through apply, which updates memory at once and writes to disk later. Every call needs
 * HaoYiYongApplication.onCreate to have run first.
 */
package com.daltavia.haoyiyong.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltavia.haoyiyong.Constants;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MemberConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The member's login and settings, kept in the application's SharedPreferences.
 */
public class SettingHelper {
    private static final String USER_INFO = "user_info";
    private static final String USER_NAME = "user_name";
    private static final String MEMBER_CONFIG = "member_config";
    private static final String SHARE_DOMAIN = "share_domain";
    private static final String WELCOME = "welcome";

    /**
     * Looks the preferences up on each call rather than caching them; getInstance() is null before
     * the application's onCreate.
     */
    private static SharedPreferences sp() {
        return HaoYiYongApplication.getInstance().getSharedPreferences(Constants.spName, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for a key that was never stored or has been removed.
     */
    private static String get(String key) {
        return sp().getString(key, null);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getAccessToken() {
        return get(Constants.ACCESS_TOKEN);
    }

    public static void setAccessToken(String accessToken) {
        put(Constants.ACCESS_TOKEN, accessToken);
    }

    /**
     * Returns 0 when no member id is stored, for example after clearLogin.
     */
    public static Integer getMemberId() {
        return sp().getInt(Constants.MEMBERID, 0);
    }

    public static void setMemberId(Integer memberId) {
        // putInt unboxes the argument, so memberId must not be null.
        sp().edit().putInt(Constants.MEMBERID, memberId).apply();
    }

    public static String getUserName() {
        return get(USER_NAME);
    }

    public static void setUserName(String userName) {
        put(USER_NAME, userName);
    }

    public static void setOpenId(String openId) {
        put(Constants.WXOPENID, openId);
    }

    public static String getUnionid() {
        return get(Constants.UNIONID);
    }

    public static void setUnionid(String unionid) {
        put(Constants.UNIONID, unionid);
    }

    /**
     * The WeChat sign-in code.
     */
    public static String getCode() {
        return get(Constants.CODE);
    }

    public static void setCode(String code) {
        put(Constants.CODE, code);
    }

    public static String getShareDomainUrl() {
        return get(SHARE_DOMAIN);
    }

    public static void setShareDomainUrl(String url) {
        put(SHARE_DOMAIN, url);
    }

    public static InfoBean getUserInfo() {
        // Gson returns null for a null string, so this gives null when no profile is stored; each
        // call builds a new InfoBean.
        return new Gson().fromJson(get(USER_INFO), InfoBean.class);
    }

    public static void setUserInfo(InfoBean infoBean) {
        put(USER_INFO, new Gson().toJson(infoBean));
    }

    public static List<MemberConfigBean> getMemberConfigList() {
        // The TypeToken keeps the element type, so the list holds MemberConfigBean objects rather
        // than generic maps; the result is null when nothing is stored.
        return new Gson().fromJson(get(MEMBER_CONFIG), new TypeToken<List<MemberConfigBean>>() {
        }.getType());
    }

    public static void setMemberConfigList(List<MemberConfigBean> list) {
        put(MEMBER_CONFIG, new Gson().toJson(list));
    }

    /**
     * Set once the first-launch pages have been seen.
     */
    public static String getWelcomeState() {
        return get(WELCOME);
    }

    public static void setWelcomState(String state) {
        put(WELCOME, state);
    }

    /**
     * Forgets the signed-in member; the first-launch state stays.
     */
    public static void clearLogin() {
        // One editor removes all eight keys in a single apply; the share domain stays, and so does
        // the welcome state.
        sp().edit().remove(Constants.ACCESS_TOKEN).remove(Constants.MEMBERID).remove(USER_NAME)
                .remove(Constants.WXOPENID).remove(Constants.UNIONID).remove(Constants.CODE)
                .remove(USER_INFO).remove(MEMBER_CONFIG).apply();
    }
}
