/*
 * Fills a list of the user's own articles from MyArticlBean items: a thumbnail or the default
 * image, the title, click and read counts with Chinese labels, and the creation date. Taps on the
 * delete icon and on the state text are reported by row position to the listener set through
 * setListener, which can look up the item through getData. setData swaps the base list reference
 * without a refresh.
 */
package com.daltavia.haoyiyong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiangjr.mylibrary.adapter.SimpleBaseAdapter;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.MyArticlBean;
import com.daltavia.haoyiyong.utils.ContanceUtil;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyArticleListAdapter extends SimpleBaseAdapter<MyArticlBean> {

    /**
     * Overwritten on every bind, so it holds only the row bound last, not the one a user taps.
     */
    private MyArticlBean articlBean;
    private DeleteOnclickListener mListener;


    public void setListener(DeleteOnclickListener listener) {
        mListener = listener;
    }

    public List<MyArticlBean> getData() {
        return mData;
    }

    /**
     * Only replaces mData, and rows change when the adapter is next notified, for example through
     * notifyDataSetChanged.
     */
    public void setData(List<MyArticlBean> data) {
        this.mData = data;
    }

    public MyArticleListAdapter(Context context, List<MyArticlBean> data) {
        super(context, data);
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_myarticle;
    }

    /**
     * position is final so the click handlers can pass it on, and a handler set during one bind
     * reports that bind's position.
     */
    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        articlBean = getItem(position);
        ImageView imageView = holder.getView(R.id.iv_title);
        // With no thumbnail a recycled row's pending load is cancelled and the default image shown.
        if(StringUtil.isNotNull(articlBean.getThumbUrl())){
            Picasso.with(mContext).load(articlBean.getThumbUrl()).placeholder(R.drawable.defaultimg).into(imageView);
        }else{
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.defaultimg);
        }
        TextView mTitle = holder.getView(R.id.tv_title);
        TextView mLiuNum = holder.getView(R.id.tv_readnum);
        TextView clickCount = holder.getView(R.id.clickCount);
        TextView mDate = holder.getView(R.id.tv_time);
        TextView mState = holder.getView(R.id.tv_state);
        ImageView mDelete = holder.getView(R.id.iv_delete);

        mTitle.setText(articlBean.getTitle());
        // Counts are concatenated as text, so a count of 12 shows as "点击量:12".
        clickCount.setText("点击量:" + articlBean.getAdvertClickCount());
        mDate.setText(ContanceUtil.transferLongToDate(ContanceUtil.yyyymmdd, articlBean.getCrdate()));
        mLiuNum.setText("浏览量:" + articlBean.getReadCount());

        //删除我的文章
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.deleteMyArticleOnClick(position);
                }
            }
        });
        mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // The state text doubles as the edit control: tapping it asks the listener to
                    // edit the article at this position.
                    mListener.editMyArticleOnClick(position);
                }
            }
        });
        return convertView;
    }

    public interface DeleteOnclickListener {
        void deleteMyArticleOnClick(int position);
        void editMyArticleOnClick(int position);
    }
}
