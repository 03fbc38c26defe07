package com.example.jiangjr.mylibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity base: sets the layout, injects the views and sets mContext in onCreate; the subclass
 * builds its views after that.
 */
public abstract class BaseActivity extends Activity {

    protected Context mContext;
    private VaryViewHelper mVaryViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppManager.getInstance().addActivity(this);
        mContext = this;
        setContentView(getContentViewLayoutID());
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    /**
     * The view the loading, error, empty and network-error views replace; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    private VaryViewHelper vary() {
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
            vary().message(toggle, null, "网络不给力，点击重试", onClickListener);
        }
    }
}
