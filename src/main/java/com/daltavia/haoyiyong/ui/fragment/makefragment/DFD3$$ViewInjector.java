/*
 * Binds the views DFD3 declares to their ids in a layout, casting each to the type of its field,
 * and sends clicks on four of them to DFD3.onClick. inject must run before DFD3 uses any of these
 * fields. reset clears the same fields again.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.view.RoundImageView;
import com.daltavia.haoyiyong.R;

// Generated code from Butter Knife. Do not modify!
public class DFD3$$ViewInjector {
  /**
   * Each findRequiredView looks up an id in source through the ButterKnife finder, which fails
   * when the id is missing; the quoted text names the field for that failure message. The local
   * view is reused for every lookup and cast to the field's declared type, so a layout view of
   * another class makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DFD3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_d1t, "field 'tvD1t'");
    target.tvD1t = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg, "field 'ivMsgimg'");
    target.ivMsgimg = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msgnm, "field 'tvMsgnm'");
    target.tvMsgnm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdescripe, "field 'tvMsgdescripe'");
    target.tvMsgdescripe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msgdt, "field 'tvMsgdt'");
    target.tvMsgdt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_d1t2, "field 'tvD1t2'");
    target.tvD1t2 = (TextView) view;
    // Besides filling the field, this view gets a listener that forwards to target.onClick, which
    // switches on the view id. The same pattern repeats for layout_erweima, tv_custom and bt_save,
    // the four ids in DFD3's @OnClick.
    view = finder.findRequiredView(source, R.id.iv_msgimg2, "field 'ivMsgimg2' and method 'onClick'");
    target.ivMsgimg2 = (RoundImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_msgnm2, "field 'etMsgnm2'");
    target.etMsgnm2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_msgdescripe2, "field 'etMsgdescripe2'");
    target.etMsgdescripe2 = (EditText) view;
    // The id tv_msgdt2 is bound to the ImageView field ivErweima, as the @InjectView on that field
    // in DFD3 declares, so the layout must give that id an ImageView.
    view = finder.findRequiredView(source, R.id.tv_msgdt2, "field 'ivErweima'");
    target.ivErweima = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_erweima, "field 'layoutErweima' and method 'onClick'");
    target.layoutErweima = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_advert, "field 'mXlvAdvert'");
    target.mXlvAdvert = (ListView) view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_erweimazi, "field 'erWeimaZi'");
    target.erWeimaZi = (TextView) view;
  }

  /**
   * Sets to null all seventeen fields that inject assigned; the click listeners that inject set on
   * the views are not removed here.
   */
  public static void reset(DFD3 target) {
    target.tvD1t = null;
    target.ivMsgimg = null;
    target.tvMsgnm = null;
    target.tvMsgdescripe = null;
    target.tvMsgdt = null;
    target.tvD1t2 = null;
    target.ivMsgimg2 = null;
    target.etMsgnm2 = null;
    target.etMsgdescripe2 = null;
    target.ivErweima = null;
    target.layoutErweima = null;
    target.tvCustom = null;
    target.btSave = null;
    target.mXlvAdvert = null;
    target.layoutTitle = null;
    target.tvId = null;
    target.erWeimaZi = null;
  }
}
