/*
 * Abstract base for fragment-hosting activities, set up like the plain activity base but without
 * an image loader. onCreate stores the HTTP connection and application singletons before calling
 * initViewsAndEvents, so subclasses see both fields set when they build their screen.
 */
package com.daltavia.haoyiyong.ui.base;

import android.os.Bundle;

import com.example.jiangjr.mylibrary.ui.BaseFragmentActivity;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.net.HttpConnect;

public abstract class BaseAppFragmentActivity extends BaseFragmentActivity {
    public HttpConnect mHttpConnect;
    public HaoYiYongApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HaoYiYongApplication.getInstance();
        initViewsAndEvents();
    }

    protected abstract void initViewsAndEvents();

    protected void showLoading(String msg) {
        super.toggleShowLoading(true, msg);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
