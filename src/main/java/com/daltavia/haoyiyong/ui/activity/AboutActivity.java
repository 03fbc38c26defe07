/*
 * Shows the installed version name and, when the update button is pressed, asks the server for the
 * newest release. If that release's versionCode is higher than the installed one, an alert offers
 * the download. The APK is fetched in the background into a file from FileUtils. On success a
 * notification is posted, and tapping it opens InstallActivity with the version name.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.AppVersionBean;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.AppVersionResult;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 关于：当前版本，检查更新，下载新版后通知栏点击安装
 */
public class AboutActivity extends BaseAppActivity {
    /**
     * Id the finished-download notification is posted under; posting again with it replaces the
     * earlier notification instead of adding a second one.
     */
    static final int NOTIFY_ID = 8888;
    /**
     * Channel the notification uses; on API 26 and above it must exist before notify, which
     * notifyInstall ensures.
     */
    private static final String CHANNEL_ID = "update";
    /**
     * Stays 0 if the package lookup fails, which makes any server versionCode above 0 look newer.
     */
    private int versionCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            ((TextView) findViewById(R.id.tv_version)).setText("当前版本：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    private void checkVersion() {
        mHttpConnect.getAppVesion(new GsonResponseHandler<AppVersionResult>(AppVersionResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AppVersionResult response) {
                final AppVersionBean version = response.getData();
                // Installed 12 with server 12 gives the up-to-date toast, while server 13 opens
                // the alert; getVersionCode is an Integer and is unboxed for the comparison.
                if (version.getVersionCode() <= versionCode) {
                    ToastUtils.showShortMessage(mContext, "已是最新版本");
                    return;
                }
                new AlertView("发现新版本", "最新版本" + version.getVersionName() + "，是否下载更新？", "取消",
                        new String[]{"更新"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0, the first entry of the button array, starts the
                        // download.
                        if (position == 0) {
                            download(version);
                        }
                    }
                }).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AppVersionResult response, Throwable error) {
                ToastUtils.showError(mContext, response.msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
            }
        });
    }

    private void download(final AppVersionBean version) {
        ToastUtils.showShortMessage(mContext, "正在后台下载新版本...");
        // A separate client writes the body into the file at saveFileApkPath's path; completion is
        // reported by notification, not on this screen.
        new AsyncHttpClient().get(version.getUrl(), new FileAsyncHttpResponseHandler(FileUtils.saveFileApkPath("haoyiyong")) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                notifyInstall(version.getVersionName());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // Every failure the handler reports, network or HTTP status, ends in this same
                // toast, with no retry.
                ToastUtils.showShortMessage(mContext, "下载失败，请稍后重试");
            }
        });
    }

    /** 下载完成：通知栏提示，点击打开 InstallActivity 安装 */
    private void notifyInstall(String versionName) {
        Intent intent = new Intent(this, InstallActivity.class);
        intent.putExtra("version", versionName);
        // FLAG_UPDATE_CURRENT puts the latest version extra into an existing matching
        // PendingIntent; FLAG_IMMUTABLE is required on API 31 and above unless mutable is
        // requested.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setAutoCancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("好易用 " + versionName + " 下载完成")
                .setContentText("点击安装")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }
}
