/*
 * Subclass of SearchActivity for orders. It supplies the endpoint and item class and shows results
 * through OrderListAdapter, which calls back into this activity for row actions. call asks for
 * confirmation in a DeleteDialog before placing the call, and enterOrderDetail opens
 * OrderDetailActivity with the orderId extra that activity reads.
 */
package com.allalin.delivery.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.OrderDetailsBean;
import com.allalin.delivery.ui.Dialog.DeleteDialog;
import com.allalin.delivery.ui.activity.SearchActivity;
import com.allalin.delivery.ui.adapter.OrderListAdapter;
import com.allalin.delivery.ui.interf.DeleteDialogInterface;
import com.allalin.delivery.ui.interlayer.order.SearchOrderResultInterlayer;
import com.allalin.delivery.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager's order search: matching orders, a call to the buyer after a confirm, and the
 * order's detail.
 */
public class SearchOrderActivity extends SearchActivity<OrderDetailsBean>
        implements SearchOrderResultInterlayer, OrderListAdapter.OrderListCallBack {
    private final List<OrderDetailsBean> orders = new ArrayList<>();
    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OrderListAdapter(this, orders);
        // Registers this activity as the adapter's callback, so row actions reach call,
        // enterOrderDetail and surePickup here.
        adapter.setCallBack(this);
        ((ListView) findViewById(R.id.lv_result)).setAdapter(adapter);
    }

    @Override
    protected String url() {
        return UrlUtils.SEARCH_ORDER_URL;
    }

    @Override
    protected Class<OrderDetailsBean> itemClass() {
        return OrderDetailsBean.class;
    }

    @Override
    public void refreshDatas(List<OrderDetailsBean> list) {
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void call(final String phone) {
        // The dialog only shows the number. The call itself starts from the listener set below,
        // not from show.
        final DeleteDialog dialog = new DeleteDialog(context, "拨号", phone, "确认");
        dialog.show();
        dialog.OnDeleteBtn(new DeleteDialogInterface() {
            @Override
            public void isDelete(boolean isbtn) {
                // Only a positive answer dismisses the dialog and dials. A false answer is ignored
                // here, and the dialog stays as it is.
                if (isbtn) {
                    dialog.dismiss();
                    // ACTION_CALL dials at once without stopping at the dialer, and Android
                    // requires the CALL_PHONE permission for it. The URI is the raw phone string
                    // behind the tel: scheme.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                }
            }
        });
    }

    @Override
    public void enterOrderDetail(String orderId) {
        // The key orderId matches the one OrderDetailActivity reads with getStringExtra.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void surePickup(String orderId) {
    }
}
