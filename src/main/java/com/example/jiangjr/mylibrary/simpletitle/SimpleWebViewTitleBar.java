package com.example.jiangjr.mylibrary.simpletitle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of a web page screen: as SimpleTitleBar, and its left button can read as closing the
 * screen instead of stepping back.
 */
public class SimpleWebViewTitleBar extends SimpleTitleBar {

    public SimpleWebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: the left button reads "关闭" (it closes the screen); false: "返回".
     */
    public void setOffVissable(boolean off) {
        mLeftText.setText(off ? "关闭" : "返回");
    }
}
