/*
 * Fills advert rows from MemberAdvertBean items in the item_dfd3 layout, drawing the image in a
 * RoundImageView at 50 by 50, center-cropped, with a placeholder, followed by title and remark. A
 * listener set through setListener receives edit taps with the full bean and delete taps with the
 * bean's id, and without one the taps are ignored.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.example.jiangjr.mylibrary.view.RoundImageView;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Dfd3Adapter extends SimpleBaseAdapter<MemberAdvertBean> {
    private List<MemberAdvertBean> data = null;
    private AVManagerOnclickListener mListener;
    /**
     * Its own nested type, not interchangeable with the same-named interfaces in the other Dfd
     * adapters.
     */
    public interface AVManagerOnclickListener {
        void deleteMyAdvertOnClick(Integer advert_id);
        void editMyAdvertOnClick(MemberAdvertBean advert);
    }

    public void setListener(AVManagerOnclickListener listener) {
        mListener = listener;
    }

    public Dfd3Adapter(Context context, List<MemberAdvertBean> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_dfd3;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Final so the click handlers capture the bean of this bind, not of a later one.
        final MemberAdvertBean bean = getItem(position);
        RoundImageView imageView = holder.getView(R.id.iv_msgimg);
        TextView title = holder.getView(R.id.tv_msgnm);
        TextView contant = holder.getView(R.id.tv_msgdescripe);
        TextView edit = holder.getView(R.id.tv_edit);
        TextView delete = holder.getView(R.id.tv_delete);
        // centerCrop works only after resize in Picasso, and here the image is cut to fill 50 by
        // 50.
        Picasso.with(mContext).load(bean.getImgUrl()).resize(50, 50).placeholder(R.drawable.defaultimg).centerCrop().into(imageView);
        title.setText(bean.getTitle());
        contant.setText(bean.getRemark());
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.editMyAdvertOnClick(bean);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.deleteMyAdvertOnClick(bean.getId());
                }
            }
        });
        return convertView;
    }
}
