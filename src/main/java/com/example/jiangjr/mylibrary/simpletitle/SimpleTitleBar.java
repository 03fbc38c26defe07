/*
 * Inflates the title bar layout into this RelativeLayout and keeps its left, title and right text
 * views for the setters. The left view starts with a click handler that finishes the hosting
 * activity. setLeftOnClickListener replaces that handler rather than adding to it. The right view
 * gets its listener and icon from the caller.
 */
package com.example.jiangjr.mylibrary.simpletitle;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;

/**
 * Title bar: back on the left (closes the screen unless set otherwise), the title, and a right
 * button.
 */
public class SimpleTitleBar extends RelativeLayout {

    protected TextView mLeftText;
    protected TextView mTitleText;
    protected TextView mRightText;

    public SimpleTitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simpletitle_bar, this, true);
        setBackgroundResource(R.color.simpletitle_bg);
        mLeftText = (TextView) findViewById(R.id.simpletitle_left);
        mTitleText = (TextView) findViewById(R.id.simpletitle_title);
        mRightText = (TextView) findViewById(R.id.simpletitle_right);
        mLeftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the default
                // back click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    /**
     * Shows the drawable as the right button.
     */
    public void setRightDrawable(int resId) {
        // The drawable sits at the start of the right text at its intrinsic size; a resId of 0
        // removes it.
        mRightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Gives callers the right view itself, for changes the setters do not cover, such as its text.
     */
    public TextView getmRightText() {
        return mRightText;
    }
}
