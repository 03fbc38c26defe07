package com.daltavia.haoyiyong.ui.fragment.hotarticlefragment;

import android.view.View;

import com.daltavia.haoyiyong.ui.base.BaseAppFragment;

public class HotGridTabFragment extends BaseAppFragment {
    private MyListener myListener;

    public interface MyListener {
        void showMessage(int index);
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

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
