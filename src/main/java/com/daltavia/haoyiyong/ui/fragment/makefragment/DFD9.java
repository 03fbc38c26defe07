package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;

import com.daltavia.haoyiyong.ui.base.BaseAppWebviewFragment;

public class DFD9 extends BaseAppWebviewFragment {
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void saveArticleSuc(String articleId, String thumb) {
    }
}
