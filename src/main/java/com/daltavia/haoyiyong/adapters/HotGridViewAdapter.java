/*
 * Fills grid cells from HotGridBean items with an image and the item's name, choosing the image
 * URL from two possible fields and falling back to a built-in default.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.HotGridBean;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotGridViewAdapter extends SimpleBaseAdapter<HotGridBean> {
    public HotGridViewAdapter(Context context, List<HotGridBean> data) {
        super(context, data);
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_hot_gv;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        HotGridBean homeGridBean = getItem(position);
        ImageView imageView = holder.getView(R.id.iv_main);
        // img wins whenever it is non-empty, then image; with neither the default image is shown.
        if(StringUtil.isNotEmpty(homeGridBean.getImg())){
            Picasso.with(mContext).load(homeGridBean.getImg()).into(imageView);
        }else if(StringUtil.isNotEmpty(homeGridBean.getImage())){
            Picasso.with(mContext).load(homeGridBean.getImage()).into(imageView);
        }else {
            // Cancelling matters for recycled cells, because a load started for an earlier item
            // could otherwise finish later and replace the default image. For example, a cell
            // first bound to an item with img set and then to one with neither field keeps the
            // default.
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.defaultimg);
        }



        TextView textView = holder.getView(R.id.tv_main);
        textView.setText(homeGridBean.getName());
        return convertView;
    }
}
