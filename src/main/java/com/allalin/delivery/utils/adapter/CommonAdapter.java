package com.allalin.delivery.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalin.delivery.ui.adapter.AbsBaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout; subclasses bind each item in convert.
 */
public abstract class CommonAdapter<T> extends AbsBaseAdapter<T> {
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
