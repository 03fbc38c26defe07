package com.daltavia.haoyiyong.ui.activity;

import android.view.View;

import com.daltavia.haoyiyong.ui.base.BaseAppFragmentActivity;

public class MainActivity extends BaseAppFragmentActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
    }
}
