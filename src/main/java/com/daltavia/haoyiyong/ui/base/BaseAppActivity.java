/*
 * Abstract base for the app's activities. onCreate stores the shared HTTP connection, the
 * application object and the image loader singletons, then calls initViewsAndEvents, so subclass
 * setup runs with all three fields already set. The show and hide helpers pass fixed empty texts
 * to the parent's loading, error, empty and network-error toggles.
 */
package com.daltavia.haoyiyong.ui.base;

import android.os.Bundle;
import android.view.View;

import com.example.jiangjr.mylibrary.ui.BaseActivity;
import com.daltavia.haoyiyong.HaoYiYongApplication;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseAppActivity extends BaseActivity{

    public HttpConnect mHttpConnect;
    public HaoYiYongApplication mApplication;
    protected ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HaoYiYongApplication.getInstance();
        imageLoader = ImageLoader.getInstance();
        // Called last in onCreate so that a subclass building its views can already use
        // mHttpConnect, mApplication and imageLoader.
        initViewsAndEvents();
    }

    protected abstract void initViewsAndEvents();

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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
