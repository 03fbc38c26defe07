/*
 * Binds the fragment's WebView for ButterKnife: inject finds the required view with id wb_web in
 * the source and stores it in mWebView, and reset sets that field back to null.
 */
package com.daltavia.haoyiyong.ui.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class BaseAppWebviewFragment$$ViewInjector {
    public static void inject( ButterKnife.Finder finder, final BaseAppWebviewFragment target, Object source ) {
        View view;
        view = finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
        target.mWebView = (WebView) view;
    }

    public static void reset( BaseAppWebviewFragment target ) {
        target.mWebView = null;
    }
}
