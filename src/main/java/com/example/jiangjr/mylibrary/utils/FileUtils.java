package com.example.jiangjr.mylibrary.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String ROOT = "haoyiyong";

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * A new picture file named after the given stem.
     */
    public static File saveFileTakePhotoImage(String name) {
        return new File(dir("images"), name + ".jpg");
    }

    /**
     * Where downloaded updates are kept.
     */
    public static String getSaveApkPath() {
        return dir("apk").getAbsolutePath();
    }

    /**
     * The downloaded update of the given name.
     */
    public static File saveFileApkPath(String name) {
        return new File(getSaveApkPath(), name + ".apk");
    }
}
