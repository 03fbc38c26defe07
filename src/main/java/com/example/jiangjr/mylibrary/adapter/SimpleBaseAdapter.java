/*
 * Binds a caller-supplied list to a list adapter. getView inflates getItemResource() only when no
 * recycled row is given, keeps a ViewHolder on the row's tag, and hands both to the subclass's
 * getItemView. The mutating methods change mData in place, so the caller's own list changes too,
 * and then call notifyDataSetChanged to refresh the rows.
 */
package com.example.jiangjr.mylibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mData (the caller's own list): each row is inflated from getItemResource()
 * once and filled by getItemView through a ViewHolder.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;

    public SimpleBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    /**
     * The number of rows to show; 0 means all of the data.
     */
    protected abstract int getCounts();

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        // A nonzero getCounts caps the rows, e.g. 3 rows out of 10 items; it must not exceed
        // mData's size, since getItem indexes mData directly.
        int counts = getCounts();
        return counts == 0 ? mData.size() : counts;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry the holder set on their tag below, so inflating and building
        // a holder happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public void remove(T elem) {
        mData.remove(elem);
        notifyDataSetChanged();
    }

    /**
     * Removes by position, because an int argument selects List.remove(int) rather than remove by
     * value.
     */
    public void remove(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elem) {
        mData.addAll(elem);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> elem) {
        mData.clear();
        mData.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * Finds a row's views once and keeps them.
     */
    public class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int resId) {
            // Each id is looked up in the row once, and later calls return the kept view. The cast
            // follows the caller's expected type, so asking for the wrong type fails with
            // ClassCastException where the result is used.
            View v = views.get(resId);
            if (v == null) {
                v = convertView.findViewById(resId);
                views.put(resId, v);
            }
            return (V) v;
        }
    }
}
