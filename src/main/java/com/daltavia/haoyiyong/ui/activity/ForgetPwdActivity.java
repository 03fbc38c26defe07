package com.daltavia.haoyiyong.ui.activity;

import android.view.View;

import com.daltavia.haoyiyong.ui.base.BaseAppActivity;

public class ForgetPwdActivity extends BaseAppActivity {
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
