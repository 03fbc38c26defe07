/*
 * Binds the two views of CardEditActivity: inject finds each required view by id in source, casts
 * it to its field's type and assigns the field, and reset sets both fields back to null. The
 * quoted field name describes a view that is missing.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.simpletitle.SimpleTitleBar;
import com.daltavia.haoyiyong.R;

public class CardEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.activity.CardEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_web_title, "field 'mWebTitle'");
    target.mWebTitle = (SimpleTitleBar) view;
    view = finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.daltavia.haoyiyong.ui.activity.CardEditActivity target) {
    target.mWebTitle = null;
    target.mWebView = null;
  }
}
