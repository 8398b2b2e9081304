/*
 * Binds a list of order records to ListView rows and reuses inflated rows through a view holder
 * kept in each row's tag. Each row shows the order number, payment mode and payment status, buyer,
 * phone, address, shipping time, item count and price. Taps on the phone icon and on the whole row
 * go to an optional callback registered with setCallBack, which receives that row's phone number
 * or order id.
 */
package com.allalin.delivery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.OrderDetailsBean;
import com.allalin.delivery.ui.view.NoDoubleClickListener;

import java.util.List;

public class OrderListAdapter extends AbsBaseAdapter<OrderDetailsBean> {

    public OrderListAdapter(Context context, List<OrderDetailsBean> datas) {
        super(context, datas);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Receives row actions from the hosting screen; each string passed is read from the order at
     * the tapped position.
     */
    public interface OrderListCallBack {
        void call(String phone);

        void enterOrderDetail(String orderId);

        void surePickup(String orderId);
    }

    @Override
    public OrderDetailsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move with the rows whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched with findViewById; a recycled row reuses the
        // holder stored in its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_order_list, null);
            holder.orderNoTv = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.payTypeTv = (TextView) convertView.findViewById(R.id.tv_order_pay_type);
            holder.callIv = (ImageView) convertView.findViewById(R.id.iv_phone);
            holder.usernameTv = (TextView) convertView.findViewById(R.id.tv_username);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
            holder.deliveryTimeTv = (TextView) convertView.findViewById(R.id.tv_delivery_time);
            holder.countTv = (TextView) convertView.findViewById(R.id.tv_count);
            holder.priceTv = (TextView) convertView.findViewById(R.id.tv_price);
            holder.pickBtn = (TextView) convertView.findViewById(R.id.iv_pick);
            holder.label_wait_pay_ = (TextView) convertView.findViewById(R.id.label_wait_pay_);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderNoTv.setText(mDatas.get(position).getOrderNumber());
        try {
            // Pay type "0" sets the online and paid texts, and "1" sets the pay-on-delivery and
            // awaiting-payment texts. Any other value leaves these labels as the recycled row last
            // had them. A null pay type makes the switch throw a NullPointerException, which is
            // caught so the remaining fields still bind.
            switch (mDatas.get(position).getPayType()) {
                case "0": {
                    holder.payTypeTv.setText(R.string.label_pay_online);
                    holder.label_wait_pay_.setText(R.string.lable_payed_);
                    break;
                }
                case "1": {
                    holder.payTypeTv.setText(R.string.label_pay_on_delivery);
                    holder.label_wait_pay_.setText(R.string.label_wait_pay_);
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.usernameTv.setText(mDatas.get(position).getBuyerName());
        holder.phoneTv.setText(mDatas.get(position).getPhone());
        holder.addressTv.setText(mDatas.get(position).getAddress());
        holder.deliveryTimeTv.setText(mDatas.get(position).getShipTime());
        // Appending "" turns the value into a String, so setText shows it as text whatever type
        // the getter returns.
        holder.countTv.setText(mDatas.get(position).getGoodsCount() + "");
        holder.priceTv.setText(mDatas.get(position).getGoodsPrice() + "");

        // The listeners are replaced on every bind, and position is captured as final, so a tap
        // reads the list entry at tap time.
        holder.callIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (callBack != null) {
                    callBack.call(mDatas.get(position).getPhone());
                }
            }
        });
        convertView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (callBack != null) {
                    callBack.enterOrderDetail(mDatas.get(position).getOrderId());
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView orderNoTv;
        TextView payTypeTv;
        ImageView callIv;
        TextView usernameTv;
        TextView phoneTv;
        TextView addressTv;
        TextView deliveryTimeTv;
        TextView countTv;
        TextView priceTv;
        TextView pickBtn;
        TextView label_wait_pay_;
    }

    /**
     * Stays null until setCallBack is called; both click handlers check it when tapped, so it can
     * be set after rows are shown.
     */
    private OrderListCallBack callBack;

    public void setCallBack(OrderListCallBack callBack) {
        this.callBack = callBack;
    }
}
