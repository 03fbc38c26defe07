/*
 * Binds the two views of CardDetailActivity: inject finds each required view by id in source,
 * casts it to its field's type and assigns the field, and reset sets both fields back to null. The
 * quoted field name describes a view that is missing.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.simpletitle.SimpleWebViewTitleBar;
import com.daltavia.haoyiyong.R;

public class CardDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.activity.CardDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_web_title, "field 'mWebTitle'");
    target.mWebTitle = (SimpleWebViewTitleBar) view;
    view = finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.daltavia.haoyiyong.ui.activity.CardDetailActivity target) {
    target.mWebTitle = null;
    target.mWebView = null;
  }
}
