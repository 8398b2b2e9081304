/*
 * Base class for the list adapters here. Count and items come straight from the list given to the
 * constructor, which is held by reference, so callers change that list and then call
 * notifyDataSetChanged.
 */
package com.allalin.delivery.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter holding the context and the items; subclasses make the rows.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public AbsBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever items are inserted or removed ahead of
        // a row.
        return position;
    }
}
