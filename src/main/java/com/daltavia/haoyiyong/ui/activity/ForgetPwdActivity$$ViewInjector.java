/*
 * Binds ForgetPwdActivity's view fields by id through ButterKnife's Finder and routes clicks on
 * the code and save buttons to the activity's single onClick. inject fills each field from the
 * given source and fails through findRequiredView when an id is absent. reset clears the same five
 * fields.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

/**
 * Helper class used to inject the view fields of {@link ForgetPwdActivity}
 * annotated with {@code @InjectView}.
 *
 */
public class ForgetPwdActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ForgetPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    target.btCode = (Button) view;
    // Both buttons share one onClick method, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset drops the view references but leaves the listeners set on the views.
   */
  public static void reset(ForgetPwdActivity target) {
    target.etPhone = null;
    target.etCode = null;
    target.etNewPassword = null;
    target.btCode = null;
    target.btSave = null;
  }
}
