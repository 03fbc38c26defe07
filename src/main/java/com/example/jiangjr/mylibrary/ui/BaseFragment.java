/*
 * Gives fragments a fixed setup path: onCreateView inflates getFragmentLayout(), and onViewCreated
 * injects the views with ButterKnife and then calls initViewsAndEvents. onFirstUserVisible runs
 * once per instance, when the activity is created, the fragment is not hidden and its user-visible
 * hint is true. That check is repeated on each of those three events. The loading, error, empty
 * and network-error toggles share a VaryViewHelper that is built lazily over
 * getLoadingTargetView() and dropped with the view.
 */
package com.example.jiangjr.mylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getFragmentLayout(), injects the views, then calls
 * initViewsAndEvents(); onFirstUserVisible() runs once, the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private VaryViewHelper mVaryViewHelper;
    /**
     * Set in onActivityCreated; before that, a visibility hint alone cannot trigger
     * onFirstUserVisible.
     */
    private boolean isPrepared;
    /**
     * Never set back to true, so a recreated view does not call onFirstUserVisible again.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the fragment is created, while isPrepared is still false;
        // onActivityCreated then repeats the check. For example, a preloaded second page gets
        // false and is created with no call. It runs onFirstUserVisible when the user swipes to it
        // and the hint turns true.
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (isFirstVisible && isPrepared && !isHidden() && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The helper holds the old target view, so it is dropped here and vary() builds a new one
        // over the next view.
        mVaryViewHelper = null;
    }

    protected abstract int getFragmentLayout();

    /**
     * The view the loading, error, empty and network-error views replace; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    /**
     * The manager of the fragments this fragment holds in its own layout.
     */
    protected FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments added through it live inside this fragment
        // rather than in the activity.
        return getChildFragmentManager();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private VaryViewHelper vary() {
        // With a null target view no helper is made, and every toggle below does nothing.
        if (mVaryViewHelper == null && getLoadingTargetView() != null) {
            mVaryViewHelper = new VaryViewHelper(getLoadingTargetView());
        }
        return mVaryViewHelper;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (vary() != null) {
            vary().loading(toggle, msg);
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (vary() != null) {
            // An empty message falls back to the fixed retry text, and a click on the shown view
            // runs the given listener.
            vary().message(toggle, msg, "加载失败，点击重试", onClickListener);
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (vary() != null) {
            vary().message(toggle, msg, "暂无数据", onClickListener);
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (vary() != null) {
            // The message passed is always null, so the fixed network-error text is always shown.
            vary().message(toggle, null, "网络不给力，点击重试", onClickListener);
        }
    }
}
