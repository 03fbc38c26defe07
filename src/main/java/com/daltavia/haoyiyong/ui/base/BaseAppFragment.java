/*
 * Gives every app fragment the shared HttpConnect and application singletons, plus short wrappers
 * over BaseFragment's loading, error, empty and network-error views.
 */
package com.daltavia.haoyiyong.ui.base;

import android.os.Bundle;
import android.view.View;

import com.example.jiangjr.mylibrary.ui.BaseFragment;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.net.HttpConnect;

/**
 * Base for the app's fragments: the shared fields are set in onCreate, before the views are
 * built.
 */
public abstract class BaseAppFragment extends BaseFragment {

    /**
     * Assigned in onCreate, so they are null in any code that runs earlier, such as a constructor
     * or field initializer.
     */
    public HttpConnect mHttpConnect;
    public HaoYiYongApplication mApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HaoYiYongApplication.getInstance();
    }

    /**
     * Every wrapper turns its state on except hideLoading; error and empty pass an empty message,
     * so text reaches BaseFragment only through showLoading.
     */
    protected void showLoading(String msg) {
        super.toggleShowLoading(true, msg);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    protected void showError(View.OnClickListener onClickListener) {
        super.toggleShowError(true, "", onClickListener);
    }

    protected void showEmpty(View.OnClickListener onClickListener) {
        toggleShowEmpty(true, "", onClickListener);
    }

    protected void showNetworkError(View.OnClickListener onClickListener) {
        toggleNetworkError(true, onClickListener);
    }
}
