/*
 * Fills each row of the pop_diancan_item layout with one notice title, taken from MainNoticeBean
 * items in list order.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.MainNoticeBean;

import java.util.List;

public class MainNoticeAdapter extends SimpleBaseAdapter<MainNoticeBean> {

    private String mID;


    public MainNoticeAdapter(Context context, List<MainNoticeBean> data) {
        super(context, data);
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.pop_diancan_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // The row's only content is this text, so each bind fully replaces what a recycled row
        // showed.
        MainNoticeBean noticeBean = getItem(position);
        TextView textView = holder.getView(R.id.tv_category);
        textView.setText(noticeBean.getTitle());   //获取消息列表中的消息内容
        return convertView;
    }
}
