/*
 * Binds the two views of ArticleEditActivity by id. inject finds the title bar and the WebView
 * through the ButterKnife finder, casts them and stores them in the activity's fields. reset sets
 * both fields back to null.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.simpletitle.SimpleTitleBar;
import com.daltavia.haoyiyong.R;

public class ArticleEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_web_title, "field 'mWebTitle'");
    target.mWebTitle = (SimpleTitleBar) view;
    view = finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(ArticleEditActivity target) {
    target.mWebTitle = null;
    target.mWebView = null;
  }
}
