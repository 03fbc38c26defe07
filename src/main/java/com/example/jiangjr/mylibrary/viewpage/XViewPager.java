/*
 * A ViewPager that adds no behaviour of its own. Both constructors hand their arguments straight
 * to ViewPager, and the second is the one layout inflation uses.
 */
package com.example.jiangjr.mylibrary.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's pager, used from layouts.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
