/*
 * Fills article rows from SysArticleListBean items with a thumbnail, title, tip text and creation
 * date. It keeps its own reference to the list handed to the base class and overrides the four
 * list-changing methods to edit that list directly and then call notifyDataSetChanged, so the
 * shown rows follow each change.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.SysArticleListBean;
import com.daltavia.haoyiyong.utils.ContanceUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotListAdapter extends SimpleBaseAdapter<SysArticleListBean> {
    private List<SysArticleListBean> data = null;
    private Context mContext = null;
    public HotListAdapter(Context context, List<SysArticleListBean> data) {
        super(context, data);
        mContext = context;
        this.data = data;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_hotarticle;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        SysArticleListBean listBean = getItem(position);
        ImageView imageView = holder.getView(R.id.iv_title);
        TextView title = holder.getView(R.id.tv_title);
        TextView type = holder.getView(R.id.tv_type);
        TextView time = holder.getView(R.id.tv_time);
        Picasso.with(mContext).load(listBean.getThumbUrl()).placeholder(R.drawable.defaultimg).into(imageView);
        title.setText(listBean.getTitle());
        type.setText(listBean.getTip());
        // getCrdate is a long timestamp, turned into text with the ContanceUtil.yyyymmdd pattern.
        time.setText(ContanceUtil.transferLongToDate(ContanceUtil.yyyymmdd, listBean.getCrdate()));
        return convertView;
    }
    @Override
    public void remove(SysArticleListBean elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }
    @Override
    public void addAll(List<SysArticleListBean> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }
    @Override
    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }
    @Override
    public void replaceAll(List<SysArticleListBean> elem) {
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }
}
