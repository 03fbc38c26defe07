/*
 * Shows package options from SelectTcListBean items as a title, a subtitle and a radio button,
 * with at most one row checked: the one at the index given to setSeclection, which is 0 by
 * default.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.SelectTcListBean;

import java.util.List;

public class SelectTcListAdapter extends SimpleBaseAdapter<SelectTcListBean> {
    private List<SelectTcListBean> data = null;
    private Context mContext = null;
    private int clickTemp = 0;

    public SelectTcListAdapter(Context context, List<SelectTcListBean> data) {
        super(context, data);
        mContext = context;
        this.data = data;
    }

    //标识选择的Item
    public void setSeclection(int position) {
        // Only stores the index, and rows reflect it when next bound, such as after
        // notifyDataSetChanged.
        clickTemp = position;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_select_taoc;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        SelectTcListBean listBean = getItem(position);
        TextView title = holder.getView(R.id.title);
        TextView subTitle = holder.getView(R.id.subtitle);
        RadioButton rb = holder.getView(R.id.rb_select);
        // Both branches are set because rows are recycled. For example, after setSeclection(2),
        // row 0's reused view is unchecked and row 2's is checked.
        if (clickTemp == position) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
        title.setText(listBean.getTitle());
        subTitle.setText(listBean.getSubTitle());
        return convertView;
    }
}
