/*
 * Binds the views of a MakeAvFragment layout onto its fields and routes tab clicks back to it.
 * inject looks up nine RelativeLayout tabs and nine TextView labels by resource id in the given
 * source. It casts each view onto the matching field of the target and gives each tab a listener
 * that calls target.selectList with the clicked view. reset nulls the same eighteen fields,
 * dropping the fragment's references to those views.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class MakeAvFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of the eighteen ids
   * fails here with the description string naming the field, instead of leaving a null field for
   * later code. A cast fails at once if an id points at a view of another type. target is final
   * because each anonymous listener captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.fragment.MakeAvFragment target, Object source) {
    View view;
    // All nine tab listeners call the same selectList, and the fragment tells the tabs apart only
    // by the id of the View passed in. For example, a click on d1 reaches selectList with the d1
    // view, which selects index 0.
    view = finder.findRequiredView(source, R.id.d1, "field 'd1' and method 'selectList'");
    target.d1 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d2, "field 'd2' and method 'selectList'");
    target.d2 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d3, "field 'd3' and method 'selectList'");
    target.d3 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d4, "field 'd4' and method 'selectList'");
    target.d4 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d5, "field 'd5' and method 'selectList'");
    target.d5 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d6, "field 'd6' and method 'selectList'");
    target.d6 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d7, "field 'd7' and method 'selectList'");
    target.d7 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d8, "field 'd8' and method 'selectList'");
    target.d8 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d9, "field 'd9' and method 'selectList'");
    target.d9 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectList(p0);
        }
      });
    // The labels get no listener. They are bound only so the fragment can recolor them when a tab
    // is chosen.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text9 = (android.widget.TextView) view;
  }
  /**
   * Clears every field that inject set. The click listeners are not removed here; they stay
   * attached to the views themselves.
   */
  public static void reset(com.daltavia.haoyiyong.ui.fragment.MakeAvFragment target) {
    target.d1 = null;
    target.d2 = null;
    target.d3 = null;
    target.d4 = null;
    target.d5 = null;
    target.d6 = null;
    target.d7 = null;
    target.d8 = null;
    target.d9 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
  }
}
