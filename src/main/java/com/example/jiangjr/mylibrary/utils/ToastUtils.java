/*
 * Shows the given text as a toast: showShortMessage uses the short duration, and showLongMessage
 * and showError use the long one, differing only in name.
 */
package com.example.jiangjr.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A failure reported by the server.
     */
    public static void showError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
