/*
 * Extends GsonResponseHandler with two failure paths that share the caller's dialog: one gets the
 * parsed reply, the other only the raw text. Nothing here hides the dialog on success, so
 * subclasses that implement onSuccess must do it themselves.
 */
package com.daltavia.haoyiyong.net;

import android.app.Dialog;
import android.content.Context;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.result.BaseBean;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/** A request made under a progress dialog: on failure hides the dialog and shows the server's reason or the network error. */
public abstract class DialogResponseHandler<T extends BaseBean> extends
        GsonResponseHandler<T> {

    private Context mContext;
    private Dialog mDialog;

    public DialogResponseHandler(Class<T> clazz, Context context, Dialog dialog) {
        super(clazz);
        mContext = context;
        mDialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, T response,
            Throwable error) {
        // hide rather than dismiss keeps the dialog, so the caller can show it again.
        mDialog.hide();
        ToastUtils.showError(mContext, response.msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        mDialog.hide();
        ToastUtils.showShortMessage(mContext, mContext.getString(R.string.error_msg));
    }
}
