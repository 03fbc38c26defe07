/*
 * Supplies one full-screen, center-cropped image view per drawable resource id for a ViewPager. On
 * first use it attaches a page-change listener to that pager. The listener compares each scroll
 * state with the one before it and starts the login screen once, when a drag on the last page ends
 * straight in idle.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltavia.haoyiyong.ui.activity.LoginActivity;

import java.util.List;

/**
 * The welcome pages, one image each. Dragging on past the last page opens login.
 */
public class WelcomeAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Integer> mImages;
    private ViewPager mPager;
    /**
     * Only a DRAGGING-to-IDLE step with no SETTLING between them counts as a drag past the end.
     */
    private int mLastState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set once login is started, so later drags on the last page open no second screen.
     */
    private boolean mLeft;

    public WelcomeAdapter(Context context, List<Integer> images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the image view itself as the page key, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager is only reachable here, as the container, so the listener is attached when the
        // first page is built; the cast needs this adapter to be set on a ViewPager.
        if (mPager == null) {
            watch((ViewPager) container);
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mImages.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A drag on the last page that ends without the pager moving (no settling) went past the
     * end: that leaves the welcome pages for login.
     */
    private void watch(ViewPager pager) {
        mPager = pager;
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // With three images, a drag on page 2 that cannot move goes DRAGGING then IDLE,
                // and 2 == 3 - 1, so login starts; a swipe from page 1 passes through SETTLING
                // first, so it does not.
                if (!mLeft && state == ViewPager.SCROLL_STATE_IDLE && mLastState == ViewPager.SCROLL_STATE_DRAGGING
                        && mPager.getCurrentItem() == getCount() - 1) {
                    mLeft = true;
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                mLastState = state;
            }
        });
    }
}
