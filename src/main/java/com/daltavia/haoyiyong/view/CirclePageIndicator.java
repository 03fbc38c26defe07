/*
 * Draws one circle per adapter page of the attached ViewPager, side by side and centred, and fills
 * the current page's circle with the fill paint. setViewPager registers the indicator as the
 * pager's page-change listener. Through that, onPageSelected moves mCurrentPage and redraws, and
 * every pager callback is passed on to the optional listener from setOnPageChangeListener.
 * onMeasure and onDraw share mRadius: circles are one radius apart, so their centres are three
 * radii apart.
 */
package com.daltavia.haoyiyong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of the pager, centred; the current page's circle is filled with
 * the fill colour, the others with the page colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels; it sets both the size of the circles and the spacing between them.
     */
    private float mRadius = 6;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintPage.setColor(0xFFFFFFFF);
        mPaintFill.setColor(0xFF333333);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPage.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Drops the listener from the previous pager so that pager no longer moves this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager first, since it drives the pager; mCurrentPage is also set here so
        // the redraw does not wait for the pager's callback.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one circle is measured even with no pager or adapter, so the view keeps a size
        // before data arrives.
        int count = Math.max(getCount(), 1);
        // Circles plus one-radius gaps, plus one pixel. With radius 6, three pages and no padding
        // this gives 3*12 + 2*6 + 1 = 49 px wide and 13 px high, before resolveSize applies the
        // parent's limits.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Centres are 3 radii apart. With width 49, radius 6 and three pages, the row spans 36,
        // left is 6.5, and the centres fall at 6.5, 24.5 and 42.5.
        float step = 3 * mRadius;
        float rowWidth = (count - 1) * step;
        float left = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports the newly selected page here, and this is what moves the filled circle
        // when the user swipes.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
