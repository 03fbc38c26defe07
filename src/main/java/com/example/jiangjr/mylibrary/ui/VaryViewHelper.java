package com.example.jiangjr.mylibrary.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;

/**
 * Puts the loading, error, empty or network-error view in the place of a target view, and puts
 * the target back.
 */
class VaryViewHelper {

    private final View mTarget;
    private View mCurrent;

    VaryViewHelper(View target) {
        mTarget = target;
        mCurrent = target;
    }

    void loading(boolean toggle, String msg) {
        if (!toggle) {
            show(mTarget);
            return;
        }
        View view = LayoutInflater.from(mTarget.getContext()).inflate(R.layout.lib_loading, null);
        ((TextView) view.findViewById(R.id.lib_loading_msg)).setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        show(view);
    }

    /**
     * A message view over the target; a click on it runs the caller's retry.
     */
    void message(boolean toggle, String msg, String defaultMsg, View.OnClickListener onClickListener) {
        if (!toggle) {
            show(mTarget);
            return;
        }
        View view = LayoutInflater.from(mTarget.getContext()).inflate(R.layout.lib_message, null);
        ((TextView) view.findViewById(R.id.lib_message_text)).setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
        view.setOnClickListener(onClickListener);
        show(view);
    }

    private void show(View view) {
        if (view == mCurrent) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        int index = parent.indexOfChild(mCurrent);
        parent.removeViewAt(index);
        parent.addView(view, index, mTarget.getLayoutParams());
        mCurrent = view;
    }
}
