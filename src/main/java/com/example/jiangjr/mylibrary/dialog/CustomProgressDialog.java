/*
 * Builds a dialog with the library's progress style and layout, and either shows the message under
 * the spinner or hides the message view.
 */
package com.example.jiangjr.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;

/**
 * A spinner with an optional message under it.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String strMessage) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.lib_progress_dialog);
        TextView message = (TextView) findViewById(R.id.lib_progress_msg);
        // A null or empty message hides the text view with GONE, so it takes no space below the
        // spinner.
        if (TextUtils.isEmpty(strMessage)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(strMessage);
        }
    }
}
