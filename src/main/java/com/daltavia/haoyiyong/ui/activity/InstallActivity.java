/*
 * Opens the system package installer on the APK stored under the "haoyiyong" file path and clears
 * the notification posted with AboutActivity.NOTIFY_ID. No layout is set, and the activity
 * finishes right after the handoff.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.jiangjr.mylibrary.utils.FileUtils;

/**
 * 安装apk
 */
public class InstallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = getIntent().getStringExtra("version");
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(FileUtils.saveFileApkPath("haoyiyong")), "application/vnd.android.package-archive");
        startActivity(installIntent);

        NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        systemService.cancel(AboutActivity.NOTIFY_ID);
        // Zero enter and exit animations keep this empty activity from flashing while control
        // passes to the installer.
        overridePendingTransition(0, 0);
        finish();
    }
}
