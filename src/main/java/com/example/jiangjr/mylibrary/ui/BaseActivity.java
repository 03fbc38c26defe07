package com.example.jiangjr.mylibrary.ui;

/**
 * Activity base: the same layout, view injection, mContext, navigation and loading views as
 * BaseFragmentActivity (a FragmentActivity is an Activity).
 */
public abstract class BaseActivity extends BaseFragmentActivity {
}
