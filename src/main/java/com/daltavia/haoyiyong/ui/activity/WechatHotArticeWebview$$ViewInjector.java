/*
 * Looks up the web screen's title bar, web view and copy button in the source and stores them in
 * the activity's fields. It also makes a click on the copy button call copyUrl. reset clears the
 * three fields again.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.simpletitle.SimpleWebViewTitleBar;
import com.daltavia.haoyiyong.R;

public class WechatHotArticeWebview$$ViewInjector
{
 public static void inject(ButterKnife.Finder finder, final WechatHotArticeWebview target, Object source)
 {
 View view;
 view = finder.findRequiredView(source, R.id.simple_web_title, "field 'mWebTitle'");
 target.mWebTitle = (SimpleWebViewTitleBar) view;

 view = finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
 target.mWebView = (WebView) view;

 view = finder.findRequiredView(source, R.id.bt_copyurl, "field 'mCopyBt' and method 'copyUrl'");
 target.mCopyBt = (Button) view;
 view.setOnClickListener(
 new View.OnClickListener()
 {
 public void onClick(
 View p0)
 {
   target.copyUrl();
 }
 });
 }

 /**
  * Only the fields are nulled; the click listener set in inject stays on the button.
  */
 public static void reset(WechatHotArticeWebview target)
 {
   target.mWebTitle = null;
   target.mWebView = null;
   target.mCopyBt = null;
 }
}
