/*
 * Full-width dropdown that lists notices and reports the one the user taps. The constructor builds
 * the list with a decorative footer. setListAdapter fills it and wires taps. setPopWindowListener
 * supplies the receiver. The listener may be set before or after the adapter, since it is read at
 * tap time.
 */
package com.daltavia.haoyiyong.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.MainNoticeAdapter;
import com.daltavia.haoyiyong.bean.MainNoticeBean;

import java.util.List;

public class MorePopWindow extends PopupWindow {

    private Context mContext;
    private ListView mListView;
    private PopupWindowListener mPopWindowListener;

    public MorePopWindow(Context context) {
        super(context);
        this.mContext = context;
        // Inflated with no parent, so the layout's own root size is ignored; the size comes from
        // setWidth and setHeight below.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_diancan, null);
        mListView = (ListView) popView.findViewById(R.id.listview);
        View footerView = LayoutInflater.from(context).inflate(R.layout.pop_footedbg, null);
        // Added here, before setListAdapter can attach an adapter, so the footer always follows
        // the last notice and shifts no notice positions.
        mListView.addFooterView(footerView);

        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background set lets a tap outside or the back
        // key dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.category_popbg));

    }

    public interface PopupWindowListener {
        void popOnItemClickListener(MainNoticeBean noticeBean);
    }

    public void setPopWindowListener(PopupWindowListener listener) {
        this.mPopWindowListener = listener;
    }

    /**
     * Each call replaces both the adapter and the click handler; the handler closes over this
     * list, so later edits to it change the footer position check.
     */
    public void setListAdapter(final List<MainNoticeBean> noticeBeans) {
        mListView.setAdapter(new MainNoticeAdapter(mContext, noticeBeans));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a footer, getAdapter returns the wrapping adapter, whose positions run over
                // notices then the footer.
                MainNoticeBean selBean = (MainNoticeBean) parent.getAdapter().getItem(position);
                // the footer view sits at position == size and is not a notice
                if (mPopWindowListener != null && noticeBeans.size() != position) {
                    mPopWindowListener.popOnItemClickListener(selBean);
                    // Only a notice tap with a listener present closes the popup; tapping the
                    // footer, or any tap with no listener, leaves it open.
                    MorePopWindow.this.dismiss();
                }
            }
        });
    }
}
