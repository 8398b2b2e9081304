/*
 * Requests one order's detail from the server with the access token and the orderId extra, then
 * fills the labels and the goods list from the reply. The reply's untyped data object goes through
 * Gson twice, once to JSON and back, to become a ParseOrderDetailsBean. The scan button is made
 * visible only for the delivery role. It does nothing until the detail has arrived and order is
 * set; after that it passes the order id, buyer name and phone on to ScanCodeActivity.
 */
package com.allalin.delivery.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.ParseOrderDetailsBean;
import com.allalin.delivery.model.Bean.home.GetOrderBean;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.activity.common.ScanCodeActivity;
import com.allalin.delivery.ui.adapter.ProductListAdapter;
import com.allalin.delivery.ui.interlayer.order.OrderDetailInterlayer;
import com.allalin.delivery.utils.ComStringUtils;
import com.allalin.delivery.utils.UrlUtils;

/**
 * One order (extra orderId) with its goods; a delivery user scans a tank for it from here.
 */
public class OrderDetailActivity extends BaseFragmentActivity implements OrderDetailInterlayer {
    /**
     * Stays null until the detail request answers. The scan click checks it, so a tap before then
     * is ignored.
     */
    private ParseOrderDetailsBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        closeOnBack();
        View scan = findViewById(R.id.btn_scan);
        // Calling equals on the literal keeps a missing role from throwing. For any role other
        // than delivery, the visibility stays as the layout sets it.
        if ("delivery".equals(SharedPreferencesUtil.get(this, SharedPreferencesUtil.role, ""))) {
            scan.setVisibility(View.VISIBLE);
        }
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null) {
                    Intent intent = new Intent(context, ScanCodeActivity.class);
                    intent.putExtra("orderId", order.getOrderId());
                    intent.putExtra("buyName", order.getBuyerName());
                    intent.putExtra("buyPhone", order.getPhone());
                    startActivity(intent);
                }
            }
        });
        // Gson leaves null fields out of the JSON by default, so only the token and the orderId
        // from the extra are sent in this request.
        String json = gson.toJson(new GetOrderBean(getAccessToken(), getIntent().getStringExtra("orderId"), null, null));
        postForData(json, UrlUtils.ORDER_DETAIL_URL, new OnData() {
            @Override
            public void onData(Object data) {
                // data arrives as an untyped object, so it is written back to JSON and read again
                // as ParseOrderDetailsBean to get typed getters.
                refreshDatas(gson.fromJson(gson.toJson(data), ParseOrderDetailsBean.class));
            }
        });
    }

    @Override
    public void refreshDatas(ParseOrderDetailsBean dataBean) {
        // Stored first so that later scan clicks use this order's id, buyer name and phone.
        order = dataBean;
        setText(R.id.tv_order_id, dataBean.getOrderNumber());
        setText(R.id.tv_order_pay_type, ComStringUtils.getPayType(dataBean.getPayType()));
        setText(R.id.tv_username, dataBean.getBuyerName());
        setText(R.id.tv_phone, dataBean.getPhone());
        setText(R.id.tv_address, dataBean.getAddress());
        setText(R.id.tv_delivery_time, dataBean.getShipTime());
        // The total price is rendered with String.valueOf, so no currency symbol, rounding or
        // fixed decimals are applied.
        setText(R.id.tv_price, String.valueOf(dataBean.getTotalPrice()));
        ((ListView) findViewById(R.id.lv_goods)).setAdapter(new ProductListAdapter(this, dataBean.getGoods()));
    }

    /**
     * Helper that looks up the view by id and sets its text. Every id passed in must be a TextView
     * in activity_order_detail, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
