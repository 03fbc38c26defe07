/*
 * Binds the views of PersonalSettingFragment's layout into its fields, wires their click handling,
 * and later releases those field references. inject looks up each required view in the given
 * source through the Finder, casts it to the declared field type and stores it on the target. For
 * twelve other ids it attaches a listener that passes the clicked View to target.onClick, which
 * then switches on the view id. reset clears the eleven view fields. inject must run only after
 * the source's views exist, and reset undoes only the field assignments, not the listeners.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.view.RoundImageView;
import com.daltavia.haoyiyong.R;

public class PersonalSettingFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted text names
   * the field or method so the failure points at the binding. A view whose class does not match
   * the field type throws ClassCastException at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment target, Object source) {
    // One local is reused for every lookup, so each result must be stored or given its listener
    // before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.riv_head, "field 'rivHead'");
    target.rivHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_version, "field 'ivVersion'");
    target.ivVersion = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ketiqu, "field 'tvKetiqu'");
    target.tvKetiqu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tvText1'");
    target.tvText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tvText2'");
    target.tvText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text4, "field 'tvText4'");
    target.tvText4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_memberid, "field 'tvMemberId'");
    target.tvMemberId = (TextView) view;
    // From here on the views are not kept in fields. Each gets its own listener, and all of them
    // call the same target.onClick, so the fragment can tell them apart only by the id of p0.
    view = finder.findRequiredView(source, R.id.layout_title, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          // target is declared final so this anonymous listener can capture it, and the view keeps
          // the fragment reachable for as long as the listener stays attached.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mymoney, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tixan, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myreward, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycredits, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_friend, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jihuo, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wechatpay, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dingzhi, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The exit button is bound the same way. The confirmation and logout steps live in
    // target.onClick, not in this class.
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields assigned by inject are nulled, and the click listeners stay on their views.
   * Any fragment code that touches these fields after this call and before the next inject will
   * hit a NullPointerException.
   */
  public static void reset(com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment target) {
    target.rivHead = null;
    target.tvUsername = null;
    target.ivVersion = null;
    target.tvKetiqu = null;
    target.tvMoney = null;
    target.tvEndtime = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText4 = null;
    target.tvGrade = null;
    target.tvMemberId = null;
  }
}
