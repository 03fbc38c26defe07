package com.daltavia.haoyiyong.ui.fragment.hotarticlefragment;

import android.view.View;

import com.daltavia.haoyiyong.ui.base.BaseAppFragment;

public class HotArticleTabFragment extends BaseAppFragment {
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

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
}
