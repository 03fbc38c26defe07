/*
 * Shows a two-page welcome pager on first run, and on later runs a fading image followed by the
 * login screen. initViewsAndEvents chooses the path from the stored welcome state: empty means
 * first run, so it stores a value and calls init. A non-empty state calls initLog, which fades the
 * image in and posts a delayed jump to LoginActivity on handler. onStop finishes the screen, and
 * onDestroy then clears handler's pending posts.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.example.jiangjr.mylibrary.viewpage.XViewPager;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.WelcomeAdapter;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.daltavia.haoyiyong.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.xvp_welcome)
    XViewPager xvpWelcome;
    @InjectView(R.id.cpi_welcome)
    CirclePageIndicator mCircleWelcome;
    @InjectView(R.id.iv_welcome)
    ImageView  ivWelcome;
    private Handler handler = new Handler();
    /**
     * Filled only by init, so it stays null on the splash path.
     */
    private List<Integer> mImageIds = null;
    private WelcomeAdapter adapter = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(StringUtil.isNotEmpty(SettingHelper.getWelcomeState())){
            initLog();
        }else {
            // Stored before the pager is shown, so any later launch takes the splash path even if
            // this one is left at once.
            SettingHelper.setWelcomState("Success");
            init();
        }

    }

    private void init(){
        mImageIds = new ArrayList<>();
        // The pages show in this order: two first, then one.
        mImageIds.add(R.mipmap.two);
        mImageIds.add(R.mipmap.one);
        adapter = new WelcomeAdapter(mContext,mImageIds);
        xvpWelcome.setAdapter(adapter);
        mCircleWelcome.setViewPager(xvpWelcome);
        mCircleWelcome.setFillColor(getResources().getColor(R.color.text_color_default));
        mCircleWelcome.setPageColor(getResources().getColor(R.color.white));
        mCircleWelcome.setRadius(10);
        mCircleWelcome.setCurrentItem(0);
        mCircleWelcome.setOnPageChangeListener(this);
        // Fades the dots from 0.4 to full opacity over 2500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mCircleWelcome, "alpha", 0.4F, 1F);
        anim.setDuration(2500);
        anim.start();
    }
    private void initLog(){
        AlphaAnimation  alphaAnimation = new AlphaAnimation(0.3F,1.0F);
        alphaAnimation.setDuration(2500);
        ivWelcome.setImageResource(R.mipmap.two);
        ivWelcome.setAnimation(alphaAnimation);
        // The 2500 ms delay equals the fade length, so the login screen opens as the fade ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens the login screen and closes this one.
                readyGoThenKill(LoginActivity.class);
            }
        }, 2500);

    }

    /**
     * The page callbacks do nothing; the listener registered in init has no effect.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including the home key, finishes the screen, so back navigation never returns
        // to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its 2.5 s are up opens no login afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
