/*
 * Binds DFD2's layout views to its fields and sends clicks on five of them to DFD2.onClick.
 * ButterKnife calls inject with a Finder and a source to search. Each findRequiredView looks up
 * one id and throws if that id is absent, putting the quoted description into its error. The
 * lookups run one after another, so the first missing id stops the rest. reset sets all eleven
 * bound fields back to null.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class DFD2$$ViewInjector {
  /**
   * Every listener below captures the same final target, so each click reaches the DFD2 instance
   * passed in here.
   */
  public static void inject(ButterKnife.Finder finder, final DFD2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_d1t, "field 'tvD1t'");
    target.tvD1t = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg, "field 'ivMsgimg'");
    target.ivMsgimg = (ImageView) view;
    // The description names both the field and the method, so a missing view's error says which
    // binding failed.
    view = finder.findRequiredView(source, R.id.iv_msgimg2, "field 'ivMsgimg2' and method 'onClick'");
    target.ivMsgimg2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a cast is needed here, because no listener is attached to this view.
    target.etMsgaddress2 = (EditText) finder.findRequiredView(source, R.id.et_msgaddress2, "field 'etMsgaddress2'");
    view = finder.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onClick'");
    target.ivDelete2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bottom2, "field 'ivBottom2' and method 'onClick'");
    target.ivBottom2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The advert list is bound without a listener; its rows report taps through the adapter
    // instead.
    target.mXlvAdvert = (ListView) finder.findRequiredView(source, R.id.xlv_advert, "field 'mXlvAdvert'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    // The field is typed EditText, so the layout must declare an EditText under tv_id or this cast
    // throws ClassCastException.
    target.tvId = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_hide, "field 'mTextHide'");
    target.mTextHide = (TextView) view;
  }

  /**
   * Only the fragment's references are cleared; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(DFD2 target) {
    target.tvD1t = null;
    target.ivMsgimg = null;
    target.ivMsgimg2 = null;
    target.etMsgaddress2 = null;
    target.ivDelete2 = null;
    target.ivBottom2 = null;
    target.tvCustom = null;
    target.btSave = null;
    target.mXlvAdvert = null;
    target.tvId = null;
    target.mTextHide = null;
  }
}
