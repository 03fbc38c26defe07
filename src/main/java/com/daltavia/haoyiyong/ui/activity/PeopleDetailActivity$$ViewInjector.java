/*
 * Binds PeopleDetailActivity's ten view fields by id through ButterKnife's Finder and routes
 * clicks on the save button to the activity's onClick. findRequiredView fails when an id is
 * missing from the source, and each view is cast to its field's widget type. reset sets the same
 * ten fields back to null.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

/**
 * Helper class used to inject the view fields of {@link PeopleDetailActivity}
 * annotated with {@code @InjectView}.
 *
 */
public class PeopleDetailActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PeopleDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    // rbMan and rbWoman are bound as separate fields, and the activity reads both to pick the sex
    // code.
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince'");
    target.etProvince = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (Button) view;
    // Only the save button gets a listener; the other views are bound as fields only.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset clears the references but keeps the save button's listener on its view.
   */
  public static void reset(PeopleDetailActivity target) {
    target.ivHead = null;
    target.etNickname = null;
    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etMobile = null;
    target.etProvince = null;
    target.etCity = null;
    target.etAddress = null;
    target.btSave = null;
  }
}
