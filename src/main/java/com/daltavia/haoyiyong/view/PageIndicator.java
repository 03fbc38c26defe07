package com.daltavia.haoyiyong.view;

import android.support.v4.view.ViewPager;

/**
 * 各种指示类需要实现的接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定到ViewPager
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定到ViewPager
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置指示改变的监听器
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 调用这个方法让ViewPager的当前Item改变,指示器也会移动
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * 通知数据改变
     */
    void notifyDataSetChanged();
}
