/*
 * Binds product records to ListView rows and reuses inflated rows through a view holder kept in
 * each row's tag. The context and data list come from AbsBaseAdapter. Each row loads the product
 * photo with Glide from UrlUtils.PHOTO_URL_BASE plus the product's photo path, then fills the
 * name, model, formatted price and quantity.
 */
package com.allalin.delivery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.GoodsBean;
import com.allalin.delivery.utils.UrlUtils;

import java.util.List;

public class ProductListAdapter extends AbsBaseAdapter<GoodsBean> {

    public ProductListAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_product_list, null);
            holder.productIconIv = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.typeTv = (TextView) convertView.findViewById(R.id.tv_product_type);
            holder.priceTv = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.numTv = (TextView) convertView.findViewById(R.id.tv_product_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder also covers the image left in a recycled row until the new photo loads.
        Glide.with(mContext).load(UrlUtils.PHOTO_URL_BASE + mDatas.get(position).getGoodsPhoto())
                .placeholder(R.mipmap.icon_logo4).into(holder.productIconIv);
        holder.nameTv.setText(mDatas.get(position).getGoodsName());
        holder.typeTv.setText(mDatas.get(position).getGoodsModel());
        // The price is formatted into the label_price string resource.
        holder.priceTv.setText(String.format(mContext.getString(R.string.label_price), mDatas.get(position).getGoodsPrice() + ""));
        // The count is parsed as a double and truncated to an int, so "3.0" shows 3 and "2.9"
        // shows 2. A non-numeric or null count throws, and the catch shows the raw value as text
        // instead.
        try {
            holder.numTv.setText((int) Double.parseDouble(mDatas.get(position).getGoodsCount()) + "");
        } catch (Exception e) {
            holder.numTv.setText(mDatas.get(position).getGoodsCount() + "");
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView productIconIv;
        TextView nameTv;
        TextView typeTv;
        TextView priceTv;
        TextView numTv;
    }
}
