package com.daltavia.haoyiyong.dialog;

import android.content.Context;

import com.example.jiangjr.mylibrary.dialog.CustomProgressDialog;

/**
 * The app's progress dialog: a spinner with its message, shown and hidden by the caller.
 */
public class ProgressDialog extends CustomProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context, message);
    }
}
