/*
 * Static helpers that read stored settings and system state. One matches the stored user's level
 * to its member configuration, one asks the package manager whether WeChat is present, and one
 * shows a one-button message dialog. Only a constant is held between calls.
 */
package com.daltavia.haoyiyong.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MemberConfigBean;
import com.daltavia.haoyiyong.helper.SettingHelper;

import java.util.List;

public class ConfigUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * The member config of the stored member's level, or null when there is none.
     */
    public static MemberConfigBean getCurMeberConfig() {
        InfoBean info = SettingHelper.getUserInfo();
        List<MemberConfigBean> configs = SettingHelper.getMemberConfigList();
        if (info == null || configs == null) {
            return null;
        }
        for (MemberConfigBean config : configs) {
            // The first config in list order whose level equals the user's wins, so later configs
            // with the same level are never returned.
            if (config.getLevel().equals(info.getLevel())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tells the user a save went through.
     */
    public static void showSaveBtnDialog(Context context, String msg) {
        // A null listener on the positive button means a tap only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
