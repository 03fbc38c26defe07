/*
 * Looks up the welcome screen's pager, dot indicator and image view in the source and stores them
 * in the activity's fields; reset nulls the three fields again.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.viewpage.XViewPager;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.view.CirclePageIndicator;

public class WelcomeActivity$$ViewInjector
{
 public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source)
 {
 View view;
 view = finder.findRequiredView(source, R.id.xvp_welcome, "field 'xvpWelcome'");
 target.xvpWelcome = (XViewPager) view;

 view = finder.findRequiredView(source, R.id.cpi_welcome, "field 'mCircleWelcome'");
 target.mCircleWelcome = (CirclePageIndicator) view;

 view = finder.findRequiredView(source, R.id.iv_welcome, "field 'ivWelcome'");
 target.ivWelcome = (ImageView) view;
 }

 /**
  * Clears only the references.
  */
 public static void reset(WelcomeActivity target)
 {
   target.xvpWelcome = null;
   target.mCircleWelcome = null;
   target.ivWelcome = null;
 }
}
