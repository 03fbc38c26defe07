/*
 * Binds the DFD4 fragment's widgets into its fields and wires four of them to the fragment's
 * onClick handler. inject looks each view up by id in the given source and assigns it to a field.
 * reset sets the same fifteen fields back to null. inject has to run before the fragment reads any
 * of these fields.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class DFD4$$ViewInjector {
  /**
   * Each view is found by id through finder.findRequiredView; the last argument names the field,
   * and the method where there is one, for the message reported when the layout lacks that id.
   * Each cast assumes the layout's widget at that id has the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.fragment.makefragment.DFD4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msgimg, "field 'ivMsgimg'");
    target.ivMsgimg = (com.example.jiangjr.mylibrary.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msgnm, "field 'tvMsgnm'");
    target.tvMsgnm = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdescripe, "field 'tvMsgdescripe'");
    target.tvMsgdescripe = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdt, "field 'tvMsgdt'");
    target.tvMsgdt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg2, "field 'ivMsgimg2' and method 'onClick'");
    target.ivMsgimg2 = (com.example.jiangjr.mylibrary.view.RoundImageView) view;
    // Every listener passes the clicked view unchanged to target.onClick, which tells the four
    // clickable views apart by id. target is final so these anonymous listeners can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_msgnm2, "field 'etMsgnm2'");
    target.etMsgnm2 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_msgdescripe2, "field 'etMsgdescripe2'");
    target.etMsgdescripe2 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_msgdt2, "field 'tvMsgdt2'");
    target.tvMsgdt2 = (android.widget.TextView) view;
    // The id et_msgaddress2 is bound to the field etMobile, and the description string names that
    // field so a failed lookup points at it.
    view = finder.findRequiredView(source, R.id.et_msgaddress2, "field 'etMobile'");
    target.etMobile = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onClick'");
    target.ivDelete2 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_advert, "field 'mXlvAdvert'");
    target.mXlvAdvert = (android.widget.ListView) view;
    // The fragment reads this field as the id of the advert being edited; an empty value or "0"
    // means a new advert.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = (android.widget.EditText) view;
  }
  /**
   * Nulls every field that inject assigned so the fragment holds no view references afterwards.
   * The click listeners set by inject stay attached to the views themselves.
   */
  public static void reset(com.daltavia.haoyiyong.ui.fragment.makefragment.DFD4 target) {
    target.ivMsgimg = null;
    target.tvMsgnm = null;
    target.tvMsgdescripe = null;
    target.tvMsgdt = null;
    target.layoutTitle = null;
    target.ivMsgimg2 = null;
    target.etMsgnm2 = null;
    target.etMsgdescripe2 = null;
    target.tvMsgdt2 = null;
    target.etMobile = null;
    target.ivDelete2 = null;
    target.tvCustom = null;
    target.btSave = null;
    target.mXlvAdvert = null;
    target.tvId = null;
  }
}
