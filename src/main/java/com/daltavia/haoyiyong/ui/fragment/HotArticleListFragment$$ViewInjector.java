/*
 * Ties the fragment's list and its two image buttons to views looked up in the given source, and
 * sends the list's item clicks and the buttons' clicks back to handler methods on the fragment.
 * inject has to run before the fragment uses any of these fields, and reset clears the same three
 * fields again.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.example.jiangjr.mylibrary.xlistview.XListView;
import com.daltavia.haoyiyong.R;

public class HotArticleListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HotArticleListFragment target, Object source) {
        View view;
        // The description string names the field and method that need this view, so the lookup can
        // report which binding failed when the view is absent.
        view = finder.findRequiredView(source, R.id.xlv_hotlist, "field 'xlvHotlist' and method 'onItemClice'");
        target.xlvHotlist = (XListView) view;
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onItemClice(p0, p1, p2, p3);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivb_top, "field 'imageButton' and method 'topOnclick'");
        target.imageButton = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.topOnclick(p0);
                    }
                });
        // Both buttons send clicks to the same topOnclick handler, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.ivb_up, "field 'mUpImageButton' and method 'topOnclick'");
        target.mUpImageButton = (ImageButton) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.topOnclick(p0);
                    }
                });
    }

    /**
     * Only the three fields are cleared; the click listeners set in inject stay attached to the
     * views.
     */
    public static void reset(HotArticleListFragment target) {
        target.xlvHotlist = null;
        target.imageButton = null;
        target.mUpImageButton = null;
    }
}
