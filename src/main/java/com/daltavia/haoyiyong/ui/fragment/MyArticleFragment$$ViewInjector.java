/*
 * Wires a MyArticleFragment to its layout: inject looks up each required view in source through
 * the ButterKnife finder, stores it in the matching fragment field, and attaches listeners that
 * forward list item clicks to itemClick and clicks on two views to setSort. reset clears the same
 * five fields so the fragment stops holding its views, but it leaves the listeners set by inject
 * in place.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.view.ToggleButton;
import com.example.jiangjr.mylibrary.xlistview.XListView;
import com.daltavia.haoyiyong.R;

public class MyArticleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.ui.fragment.MyArticleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_llnum, "field 'llNum'");
    target.llNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_djnum, "field 'djNum'");
    target.djNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'sort'");
    target.sort = (TextView) view;
    // The list view is both stored and given an item listener, which passes parent, view, position
    // and id unchanged to the fragment.
    view = finder.findRequiredView(source, R.id.xlv_my_file, "field 'xlvMyFile' and method 'itemClick'");
    target.xlvMyFile = (XListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tb_ifshow, "field 'mIfShow'");
    target.mIfShow = (ToggleButton) view;
    // The search view and mylin3 share setSort, which tells them apart by view id; neither view is
    // kept in a field.
    view = finder.findRequiredView(source, R.id.search, "method 'setSort'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setSort(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mylin3, "method 'setSort'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.setSort(p0);
        }
      });
  }

  public static void reset(com.daltavia.haoyiyong.ui.fragment.MyArticleFragment target) {
    target.llNum = null;
    target.djNum = null;
    target.sort = null;
    target.xlvMyFile = null;
    target.mIfShow = null;
  }
}
