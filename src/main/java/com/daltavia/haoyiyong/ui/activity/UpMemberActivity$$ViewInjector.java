/*
 * Binds the five view fields of UpMemberActivity to their layout ids and routes clicks on the code
 * and register buttons to the activity's single onClick; reset nulls those same fields. inject has
 * to run after the layout is set, since every lookup is required.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

/**
 * Helper class used to inject the view fields of {@link UpMemberActivity}
 * annotated with {@code @InjectView}.
 *
 */
public class UpMemberActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final UpMemberActivity target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is missing; a view of
    // another class fails at the cast instead.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    target.btCode = (Button) view;
    // target is final so the anonymous listener can call it; both buttons share one handler that
    // branches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(UpMemberActivity target) {
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.btCode = null;
    target.btRegister = null;
  }
}
