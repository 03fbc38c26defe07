/*
 * Shows article type names as tabs, parsing each name as HTML and coloring the selected tab with
 * R.color.hyy and the rest with R.color.edit_textColor. The count comes from size, given to the
 * constructor or to setSize, and is returned by getCounts.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.SysArticleTypeBean;

import java.util.List;

public class HotTabAdapter extends SimpleBaseAdapter<SysArticleTypeBean> {
    private int size = 0;//数量
    private int color;


    public void setSize(int size) {
        this.size = size;
    }
    /**
     * Starts at 0, so the first tab stays highlighted until setSeclection is called, and setting
     * it does not redraw: rows pick up the new index when next bound.
     */
    private int clickTemp = 0;
    //标识选择的Item
    public void setSeclection(int position) {
        clickTemp = position;
    }

    public HotTabAdapter(Context context, List<SysArticleTypeBean> data,int size) {
        super(context, data);
        this.size = size;
    }



    public void setColor(int color) {
        this.color = color;
    }





    @Override
    protected int getCounts() {
        return size;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_hottab;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        SysArticleTypeBean hotTabBean = getItem(position);
        TextView hotTab = holder.getView(R.id.tv_hottab);
        hotTab.setText(Html.fromHtml(hotTabBean.getType()));

        if (clickTemp==position){
            hotTab.setTextColor(mContext.getResources().getColor(R.color.hyy));
        }else {
            hotTab.setTextColor(mContext.getResources().getColor(R.color.edit_textColor));
        }
        return convertView;
    }
}
