/*
 * Binds LoginActivity's nine view fields to their layout views by id and routes clicks on five of
 * them to the activity's single onClick method. inject looks every id up through findRequiredView,
 * and reset clears the same nine fields again.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

/**
 * Helper class used to inject the view fields of {@link LoginActivity}
 * annotated with {@code @InjectView}.
 *
 */
public class LoginActivity$$ViewInjector {
  /**
   * Injects views with {@code @InjectView} annotations in the corresponding fields.
   *
   * @param finder the helper class used to access views
   * @param target the target object where views will be injected in
   * @param source the source where views should be found
   */
  public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
    // One View local is reused for each lookup, and each result is cast to the field's declared
    // widget type, so an id bound to a different widget class fails with ClassCastException.
    View view;
    // The description string names the field, so a missing id fails with a message pointing at it.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.layoutCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_phone, "field 'btPhone' and method 'onClick'");
    target.btPhone = (Button) view;
    // Each listener only forwards to target.onClick, where LoginActivity switches on the view id;
    // the anonymous classes differ only in the view they are attached to.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // ivWechat is bound without a click listener because its id is not in LoginActivity's @OnClick
    // list.
    target.ivWechat = (ImageView) finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.bt_wechat, "field 'btWechat' and method 'onClick'");
    target.btWechat = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onClick'");
    target.loginWechat = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onClick'");
    target.loginPhone = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mForgetPwd' and method 'onClick'");
    target.mForgetPwd = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set; the click listeners stay attached to the views themselves.
   */
  public static void reset(LoginActivity target) {
    target.etPhone = null;
    target.etPassword = null;
    target.layoutCode = null;
    target.btPhone = null;
    target.ivWechat = null;
    target.btWechat = null;
    target.loginWechat = null;
    target.loginPhone = null;
    target.mForgetPwd = null;
  }
}
