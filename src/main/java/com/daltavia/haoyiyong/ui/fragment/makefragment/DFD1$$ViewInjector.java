/*
 * Binds DFD1's views from a source by resource id and connects the clickable ones to DFD1.onClick.
 * inject looks up each id with finder.findRequiredView, casts the result to the field's type and
 * stores it on the target. Five of these views also get a listener that forwards the tapped View:
 * the edit image, the delete icon, the bottom icon, the custom text and the save button. reset
 * puts every bound field back to null, so the fragment drops its view references.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

// Generated code from Butter Knife. Do not modify!
public class DFD1$$ViewInjector {
  /**
   * The description string names the field, and the method where there is one, for the error
   * findRequiredView raises when an id is missing. The cast after each lookup fixes the view's
   * type, so a layout view of another class fails here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final DFD1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg, "field 'ivMsgimg'");
    target.ivMsgimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msgnm, "field 'tvMsgnm'");
    target.tvMsgnm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdescripe, "field 'tvMsgdescripe'");
    target.tvMsgdescripe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdt, "field 'tvMsgdt'");
    target.tvMsgdt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_d1t2, "field 'tvD1t2'");
    target.tvD1t2 = (TextView) view;
    // Each clickable view gets its own anonymous listener that passes the tapped View on, so
    // DFD1.onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_msgimg2, "field 'ivMsgimg2' and method 'onClick'");
    target.ivMsgimg2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_msgnm2, "field 'etMsgnm2'");
    target.etMsgnm2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_msgdescripe2, "field 'etMsgdescripe2'");
    target.etMsgdescripe2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_msgaddress2, "field 'etMsgaddress2'");
    target.etMsgaddress2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onClick'");
    target.ivDelete2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bottom2, "field 'ivBottom2' and method 'onClick'");
    target.ivBottom2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_advert, "field 'mXlvAdvert'");
    target.mXlvAdvert = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    // tv_id is cast to EditText to match the type of the tvId field.
    target.tvId = (EditText) view;
  }

  /**
   * Nulls all sixteen fields that inject sets. The click listeners stay on the views themselves.
   */
  public static void reset(DFD1 target) {
    target.layoutTitle = null;
    target.ivMsgimg = null;
    target.tvMsgnm = null;
    target.tvMsgdescripe = null;
    target.tvMsgdt = null;
    target.tvD1t2 = null;
    target.ivMsgimg2 = null;
    target.etMsgnm2 = null;
    target.etMsgdescripe2 = null;
    target.etMsgaddress2 = null;
    target.ivDelete2 = null;
    target.ivBottom2 = null;
    target.tvCustom = null;
    target.btSave = null;
    target.mXlvAdvert = null;
    target.tvId = null;
  }
}
