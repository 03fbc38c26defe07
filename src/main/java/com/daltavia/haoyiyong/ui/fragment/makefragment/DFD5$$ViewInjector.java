/*
 * Binds the sixteen view fields of DFD5 to the ids in its layout, casting each to its field's
 * type, and attaches click listeners to six of those views, all calling DFD5.onClick. reset nulls
 * the same sixteen fields. inject must run after the fragment's view exists.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.view.ToggleButton;
import com.daltavia.haoyiyong.R;

public class DFD5$$ViewInjector {
  /**
   * source is the view or activity to search. Each field is assigned before any listener is
   * attached to the same view.
   */
  public static void inject(ButterKnife.Finder finder, final DFD5 target, Object source) {
    // A layout view of another class makes the cast throw ClassCastException, so the field types
    // have to match the layout.
    View view;
    // findRequiredView fails if the id is absent from the layout. The quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_d1t, "field 'tvD1t'");
    target.tvD1t = (TextView) view;
    view = finder.findRequiredView(source, R.id.tb_light_adjust, "field 'tbLightAdjust'");
    // This ToggleButton is the library's own class, not android.widget.ToggleButton, so the layout
    // has to use that class.
    target.tbLightAdjust = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg, "field 'ivMsgimg'");
    target.ivMsgimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_msgnm, "field 'etMsgnm'");
    target.etMsgnm = (EditText) view;
    // Views listed in @OnClick forward their clicks to DFD5.onClick, which chooses the action by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_msgdt, "field 'ivMsgdt' and method 'onClick'");
    target.ivMsgdt = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        // target is final so every anonymous listener can still reach it after inject returns.
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvEdit and tvDelete forward clicks too, but DFD5.onClick has no case for their ids, so a
    // click on them changes nothing.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
    target.layoutEdit = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_d1t2, "field 'tvD1t2'");
    target.tvD1t2 = (TextView) view;
    // The second toggle and image belong to the type "6" advert; the first set belongs to type
    // "5".
    view = finder.findRequiredView(source, R.id.tb_light_adjust2, "field 'tbLightAdjust2'");
    target.tbLightAdjust2 = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.iv_msgimg2, "field 'ivMsgimg2'");
    target.ivMsgimg2 = (ImageView) view;
    // Clicking this frame opens the photo source sheet in DFD5.
    view = finder.findRequiredView(source, R.id.layout_uploadimg, "field 'layoutUploadimg' and method 'onClick'");
    target.layoutUploadimg = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_msgaddress2, "field 'etMsgaddress2'");
    target.etMsgaddress2 = (EditText) view;
    // tvCustom opens DzAdvertActivity, and btSave starts both advert saves when the member config
    // allows it.
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = (TextView) view;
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
    target.btSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mTvHide gets no listener; DFD5 shows or hides it depending on whether a type "6" image
    // exists.
    view = finder.findRequiredView(source, R.id.tv_hide, "field 'mTvHide'");
    target.mTvHide = (TextView) view;
  }

  /**
   * Clears every bound field so the fragment holds no views after its view is torn down. Only the
   * listed fields are nulled; the view listeners stay on their views.
   */
  public static void reset(DFD5 target) {
    target.tvD1t = null;
    target.tbLightAdjust = null;
    target.ivMsgimg = null;
    target.etMsgnm = null;
    target.ivMsgdt = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.layoutEdit = null;
    target.tvD1t2 = null;
    target.tbLightAdjust2 = null;
    target.ivMsgimg2 = null;
    target.layoutUploadimg = null;
    target.etMsgaddress2 = null;
    target.tvCustom = null;
    target.btSave = null;
    target.mTvHide = null;
  }
}
