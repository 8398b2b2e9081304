/*
 * Shows the user's orders as a tabbed, paged list, and the tabs depend on the role string stored
 * in preferences: four status keys for "delivery" and two for "manager". Each status key has its
 * own list of loaded rows and its own page counter, while the field status names the key on
 * screen. initData sets status, posts the request and, when the reply matches that key, appends
 * the page to the key's list and hands that list to the shared adapter. Tab selection, pull to
 * refresh, onResume and a posted Boolean true all reload page 1, and load more asks for the next
 * page. Managers can also confirm pick-up of a waiting order from its row, which reloads the list
 * on success.
 */
package com.allalin.delivery.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.OrderAllBean;
import com.allalin.delivery.model.Bean.OrderDetailsBean;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.ParseOrderBean;
import com.allalin.delivery.model.Bean.home.GetOrderBean;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.Dialog.DeleteDialog;
import com.allalin.delivery.ui.activity.order.OrderDetailActivity;
import com.allalin.delivery.ui.activity.order.SearchOrderActivity;
import com.allalin.delivery.ui.interf.DeleteDialogInterface;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.ComStringUtils;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;
import com.allalin.delivery.utils.adapter.CommonAdapter;
import com.allalin.delivery.utils.adapter.ViewHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewOrderFragment extends BaseBaseFragment{
    private TabLayout tb;
    private View view;
    private ListView ls;
    /**
     * One adapter serves every tab, and onResponse hands it the current key's list through
     * setData. The per-key lists must keep their contents while another tab is on screen.
     */
    private CommonAdapter<OrderDetailsBean> adapter;
    /**
     * Shows the count from the last OK reply for the key on screen. A tab change does not clear
     * it, so the old number stays until the new key's reply arrives.
     */
    private TextView tv_num;
    private CommonTitle commonTitle;
    /**
     * Set as the ListView's empty view, so it shows whenever the adapter has no rows.
     */
    private View no_data;
    /**
     * Role read from preferences, or "" when none is stored. It decides which tabs exist, whether
     * the search icon works and whether rows get the extract button.
     */
    private String type;

        /**
         * Read each time a row is bound, so a change shows only on rows bound after it. The setter
         * does not refresh the list itself.
         */
        private boolean showResult = true;

        public void setShowResult(boolean showResult){
            this.showResult = showResult;
        }

    private SpringView spring_view;

    /**
     * Prints prices with at least one integer digit and exactly two decimals: 12.5 becomes "12.50"
     * and 0 becomes "0.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Each list holds every page loaded for its key since that key's last page-1 load. The
     * item-click handler indexes the list for status with the tapped row position, so the list
     * must match what the adapter shows.
     */
    private List<OrderDetailsBean> wait_orderData = new ArrayList<OrderDetailsBean>();//待接单
    private List<OrderDetailsBean> wait_pickupData = new ArrayList<OrderDetailsBean>();//待取件列表
    private List<OrderDetailsBean> wait_deliveryData = new ArrayList<OrderDetailsBean>();//配送中
    private List<OrderDetailsBean> completeData = new ArrayList<OrderDetailsBean>();//已完成


    private List<OrderDetailsBean> self_wait_extractData = new ArrayList<OrderDetailsBean>();//待提取
    private List<OrderDetailsBean> self_completeData = new ArrayList<OrderDetailsBean>();//已完成


    /**
     * The last page asked for, per key. Refresh, tab selection and events reset it to 1, load more
     * adds one before asking, and a failed load more gives that page back.
     */
    private int wait_orderpageNum = 1;
    private int wait_pickuppageNum = 1;
    private int wait_deliverypageNum = 1;
    private int completepageNum = 1;

    private int self_wait_extractpageNum = 1;
    private int self_completepageNum = 1;
    /**
     * Key on screen. It is null until onResume or the first initData, and it survives pause and
     * resume, so returning to the fragment reloads the same key.
     */
    private String status;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_order_fragment, null);
        initView(view);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a rebuilt view depends on the previous view having unregistered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both roles return to the last status key shown, or to their first tab's key on first
        // entry, and reload page 1 of it as a refresh does. A role that is neither loads nothing.
        if(type.equals("delivery")) {
            if(status==null||"".equals(status)) {
                status = "wait_order";
            }
            onEvent(true);
        }else if(type.equals("manager")){
            if(status==null||"".equals(status)) {
                status = "self_wait_extract";
            }
            onEvent(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unregistered, posted events can no longer call initData for a view whose list is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets status before the request goes out, so the reply is accepted later only if no other key
     * was asked for in between. Page 1 replaces the key's list and higher pages append to it.
     */
    private void initData(final String type, final int pagenum){
        status = type;
        OrderAllBean bean = new OrderAllBean(getAccessToken(),type,pagenum,30);
        String json = gson.toJson(bean);
        MyOkHttpClientManager.postAsynJson(json,UrlUtils.GET_ALL_ORDER_URL,
                new MyOkHttpClientManager.StringCallback(){
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Stops the refresh or load-more animation whatever the outcome.
                        spring_view.onFinishFreshAndLoad();
                        // A failed load more gives its page back, so the next one asks for it
                        // again; a counter reset meanwhile stays as it is.
                        if(pagenum>1){
                            // Example: load more moves wait_order to 3 and page 3 fails, so min(3,
                            // 2) gives 2 and the next load more asks for 3 again. If a refresh set
                            // the counter to 1 first, min(1, 2) keeps it at 1.
                            switch (type){
                                case "wait_order":
                                    wait_orderpageNum = Math.min(wait_orderpageNum, pagenum - 1);
                                    break;
                                case "wait_pickup":
                                    wait_pickuppageNum = Math.min(wait_pickuppageNum, pagenum - 1);
                                    break;
                                case "wait_delivery":
                                    wait_deliverypageNum = Math.min(wait_deliverypageNum, pagenum - 1);
                                    break;
                                case "complete":
                                    completepageNum = Math.min(completepageNum, pagenum - 1);
                                    break;
                                case "self_wait_extract":
                                    self_wait_extractpageNum = Math.min(self_wait_extractpageNum, pagenum - 1);
                                    break;
                                case "self_complete":
                                    self_completepageNum = Math.min(self_completepageNum, pagenum - 1);
                                    break;
                            }
                        }
                        Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        spring_view.onFinishFreshAndLoad();
                        // A reply for a key (the type argument) no longer on screen is dropped, so
                        // it cannot fill the list or the count on screen.
                        if(!type.equals(status)){
                            return;
                        }
                        // Page 1 empties the key's list before parsing, so a reload replaces rows
                        // instead of adding to them. The list stays empty even when the reply then
                        // fails to parse or carries an error code.
                        switch (status){
                            case "wait_order":
                                if(pagenum==1){
                                    wait_orderData.clear();
                                }
                                break;
                            case "wait_pickup":
                                if(pagenum==1){
                                    wait_pickupData.clear();
                                }
                                break;
                            case "wait_delivery":
                                if(pagenum==1){
                                    wait_deliveryData.clear();
                                }
                                break;
                            case "complete":
                                if(pagenum==1){
                                    completeData.clear();
                                }
                                break;
                            case "self_wait_extract":
                                if(pagenum==1){
                                    self_wait_extractData.clear();
                                }
                                break;
                            case "self_complete":
                                if(pagenum==1){
                                    self_completeData.clear();
                                }
                                break;
                        }
                        try{
                            // A null bean, code or data throws inside this try, and the catch
                            // below shows the same server-error toast as a network failure.
                            ParseOrderBean bean = gson.fromJson(response,ParseOrderBean.class);
                            if(bean.getCode().equals(ResponseUtils.OK)) {
                                // The count is shown for every OK reply, including one with an
                                // empty page.
                                tv_num.setText(bean.getData().getCount()+"");
                                // Both branches map status to a slot from 0 to 5 and append the
                                // page to that slot's list. An empty page still runs setData and
                                // notifyDataSetChanged, so a page-1 reload with no orders shows
                                // the cleared list and the empty view.
                                if (bean.getData().getOrders().size()>0){
                                    int pos = -1;
                                    switch (status){
                                        case  "wait_order":
                                            pos = 0;
                                            break;
                                        case "wait_pickup":
                                            pos = 1;
                                            break;
                                        case "wait_delivery":
                                            pos = 2;
                                            break;
                                        case "complete":
                                            pos = 3;
                                            break;
                                        case "self_wait_extract":
                                            pos = 4;
                                            break;
                                        case "self_complete":
                                            pos = 5;
                                            break;
                                    }
                                    switch (pos){
                                        case  0:
                                            wait_orderData.addAll(bean.getData().getOrders());//待接单
                                            adapter.setData(wait_orderData);
                                            break;
                                        case 1:
                                            wait_pickupData.addAll(bean.getData().getOrders());//待取件
                                            adapter.setData(wait_pickupData);
                                            break;
                                        case 2:
                                            wait_deliveryData.addAll(bean.getData().getOrders());//配送中
                                            adapter.setData(wait_deliveryData);
                                            break;
                                        case 3:
                                            completeData.addAll(bean.getData().getOrders());//已完成
                                            adapter.setData(completeData);
                                            break;
                                        case 4:
                                            self_wait_extractData.addAll(bean.getData().getOrders());//待提取
                                            adapter.setData(self_wait_extractData);
                                            break;
                                        case 5:
                                            self_completeData.addAll(bean.getData().getOrders());//已完成
                                            adapter.setData(self_completeData);
                                            break;
                                    }
                                    // Needed because addAll changed the list in place.
                                    adapter.notifyDataSetChanged();
                                }else {
                                    int pos = -1;
                                    switch (status){
                                        case  "wait_order":
                                            pos = 0;
                                            break;
                                        case "wait_pickup":
                                            pos = 1;
                                            break;
                                        case "wait_delivery":
                                            pos = 2;
                                            break;
                                        case "complete":
                                            pos = 3;
                                            break;
                                        case "self_wait_extract":
                                            pos = 4;
                                            break;
                                        case "self_complete":
                                            pos = 5;
                                            break;
                                    }
                                    switch (pos){
                                        case  0:
                                            wait_orderData.addAll(bean.getData().getOrders());//待接单
                                            adapter.setData(wait_orderData);
                                            break;
                                        case 1:
                                            wait_pickupData.addAll(bean.getData().getOrders());//待取件
                                            adapter.setData(wait_pickupData);
                                            break;
                                        case 2:
                                            wait_deliveryData.addAll(bean.getData().getOrders());//配送中
                                            adapter.setData(wait_deliveryData);
                                            break;
                                        case 3:
                                            completeData.addAll(bean.getData().getOrders());//已完成
                                            adapter.setData(completeData);
                                            break;
                                        case 4:
                                            self_wait_extractData.addAll(bean.getData().getOrders());//待提取
                                            adapter.setData(self_wait_extractData);
                                            break;
                                        case 5:
                                            self_completeData.addAll(bean.getData().getOrders());//已完成
                                            adapter.setData(self_completeData);
                                            break;
                                    }
                                    adapter.notifyDataSetChanged();
                            }
                        } else if(bean.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID)||bean.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)){
                                EventBus.getDefault().post(Event.EXITANDLOGIN);
                            }
                        }catch (Exception e){
                            Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the role first, because the branches below and several listeners test it. This builds
     * the tabs, adapter and listeners but loads nothing; the first load comes from onResume.
     */
    private void initView(View view) {
        type = (String) SharedPreferencesUtil.get(context,SharedPreferencesUtil.role,"");
        tb = (TabLayout)view.findViewById(R.id.tab_dispatch);
        ls = (ListView)view.findViewById(R.id.lv_order_list);
        tv_num = (TextView)view.findViewById(R.id.tv_order_count);
        commonTitle = (CommonTitle)view.findViewById(R.id.common_title);
        spring_view = (SpringView) view.findViewById(R.id.spring_view);
        no_data = view.findViewById(R.id.rl_no_data);
        // The ListView swaps in no_data by itself whenever the adapter reports zero rows.
        ls.setEmptyView(no_data);


        // A role other than these two gets no tabs, so no tab selection can load anything for it.
        if(type.equals("delivery")) {
            //待接单，待取件，配送中，已完成的数据
            tb.addTab(tb.newTab().setText(R.string.head_wait_order));
            tb.addTab(tb.newTab().setText(R.string.head_wait_pickup));
            tb.addTab(tb.newTab().setText(R.string.head_wait_delivery));
            tb.addTab(tb.newTab().setText(R.string.head_complete));
        }else if (type.equals("manager")){
            // Only managers get the search icon, and onRightClick checks the role again before
            // opening search.
            commonTitle.setTitle("订单");
            commonTitle.setRightIcon(R.mipmap.btn_find);
            commonTitle.showRight(true);
            tb.addTab(tb.newTab().setText("待提取"));
            tb.addTab(tb.newTab().setText("已完成"));
        }

        // The adapter starts with an empty list of its own, which the first accepted reply
        // replaces with a key's list.
        List<OrderDetailsBean> data = new ArrayList<OrderDetailsBean>();
        adapter = new CommonAdapter<OrderDetailsBean>(context,data,R.layout.listview_order_list) {
            @Override
            public void convert(ViewHolder helper, final OrderDetailsBean item) {
                helper.setText(R.id.tv_order_id,item.getOrderNumber());
                helper.setText(R.id.tv_order_pay_type, ComStringUtils.getPayType(item.getPayType()));
                helper.setText(R.id.tv_username,item.getBuyerName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address,item.getAddress());
                helper.setText(R.id.tv_count,String.valueOf(item.getGoodsCount()));
                // The total price goes through df, so it always shows two decimals.
                helper.setText(R.id.tv_price,String.valueOf(df.format(item.getTotalPrice())));
                helper.setText(R.id.tv_delivery_time,(item.getShipTime())+"配送");

                // Hides or shows the delivery-time row according to showResult as it stands at
                // bind time.
                if (showResult){
                    helper.getView(R.id.ll_delivery_time).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.ll_delivery_time).setVisibility(View.GONE);
                }
                //改变支付状态
                try{
                    switch (item.getPayType()){
                        case "0":
                            helper.setText(R.id.label_wait_pay_,getResources().getString(R.string.lable_payed_));
                            break;
                        case "1":
                            helper.setText(R.id.label_wait_pay_,getResources().getString(R.string.label_wait_pay_));
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                View view_bottom = helper.getView(R.id.rl_show_btn);
                TextView btn_accept = (TextView) helper.getView(R.id.iv_pick);

                // Tapping the phone icon asks first and dials only when the dialog reports true.
                // ACTION_CALL places the call directly rather than opening the dialer, and Android
                // requires the CALL_PHONE permission for that.
                ImageView imageView = (ImageView) helper.getView(R.id.iv_phone);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DeleteDialog dialog = new DeleteDialog(context,"拨号",item.getPhone(),"确认");
                        dialog.show();
                        dialog.OnDeleteBtn(new DeleteDialogInterface() {
                            @Override
                            public void isDelete(boolean isbtn) {
                                if (isbtn) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone()));
                                    context.startActivity(intent);
                                }
                            }
                        });

                    }
                });

                // The confirm button shows only on the manager's self_wait_extract key, using
                // status as it stands when the row is bound. Every other row hides the bottom
                // area, so its button cannot be tapped.
                if(status.equals("self_wait_extract")&&NewOrderFragment.this.type.equals("manager")){
                    view_bottom.setVisibility(View.VISIBLE);
                    btn_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DeleteDialog dialog = new DeleteDialog(context,"提示","请您是否确认提取","确定");
                            dialog.show();
                            dialog.OnDeleteBtn(new DeleteDialogInterface() {
                                @Override
                                public void isDelete(boolean isbtn) {
                                    if(isbtn){
                                        // Sends the order id with the "sure_pick" action and the
                                        // current token. The dialog stays open until an OK reply,
                                        // so a failure leaves it up for another try.
                                        String json = gson.toJson(new GetOrderBean(getAccessToken(),item.getOrderId(),"sure_pick",null));
                                        MyOkHttpClientManager.postAsynJson(json,UrlUtils.CHANGE_ORDER_STATUS_URL,
                                                new MyOkHttpClientManager.StringCallback(){
                                                    @Override
                                                    public void onFailure(Request request, IOException e) {

                                                        Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        try{
                                                            ParseBaseEntity bean = gson.fromJson(response,ParseBaseEntity.class);
                                                            if(bean.getCode().equals(ResponseUtils.OK)){
                                                                dialog.dismiss();
                                                                // Resets the counter and reloads page 1 of status as
                                                                // it stands when the reply lands. That key may
                                                                // differ from self_wait_extract if the tab changed
                                                                // in the meantime.
                                                                self_wait_extractpageNum = 1;
                                                                initData(status,self_wait_extractpageNum);
                                                            } else if(bean.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID)||bean.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)){
                                                                EventBus.getDefault().post(Event.EXITANDLOGIN);
                                                            }else {
                                                                // Any other code shows the server's own message, and
                                                                // the list is left unchanged.
                                                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }catch (Exception e){
                                                            Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });

                        }
                    });
                }else {
                    view_bottom.setVisibility(View.GONE);
                }

            }
        };
        ls.setAdapter(adapter);
        // Selecting a tab always loads page 1 of its status and resets that status's page counter.
        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions follow the order in which initView added the tabs for the role.
                // The tabs were added before this listener was attached, so adding them loads
                // nothing.
                if(type.equals("delivery")) {
                    switch (tab.getPosition()) {
                        case 0:
                            wait_orderpageNum = 1;
                            initData("wait_order", 1);
                            break;
                        case 1:
                            wait_pickuppageNum = 1;
                            initData("wait_pickup", 1);
                            break;
                        case 2:
                            wait_deliverypageNum = 1;
                            initData("wait_delivery", 1);
                            break;
                        case 3:
                            completepageNum = 1;
                            initData("complete", 1);
                            break;
                    }
                }else  if(type.equals("manager")) {
                    switch (tab.getPosition()) {
                        case 0:
                            self_wait_extractpageNum = 1;
                            initData("self_wait_extract", 1);
                            break;
                        case 1:
                            self_completepageNum = 1;
                            initData("self_complete", 1);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab already selected does nothing. Pull to refresh is the way to reload
            // it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Looks up the order by row position in the list for status, which is the list last handed
        // to the adapter. Any exception, such as a position outside that list, is only printed,
        // and no detail screen opens.
        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    switch (status) {
                        case "wait_order":
                            intent.putExtra("orderId", wait_orderData.get(position).getOrderId());
                            break;
                        case "wait_pickup":
                            intent.putExtra("orderId", wait_pickupData.get(position).getOrderId());
                            break;
                        case "wait_delivery":
                            intent.putExtra("orderId", wait_deliveryData.get(position).getOrderId());
                            break;
                        case "complete":
                            intent.putExtra("orderId", completeData.get(position).getOrderId());
                            break;
                        case "self_wait_extract":
                            intent.putExtra("orderId", self_wait_extractData.get(position).getOrderId());
                            break;
                        case "self_complete":
                            intent.putExtra("orderId", self_completeData.get(position).getOrderId());
                            break;
                    }
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        spring_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                    // Same reset-and-reload as onEvent: the counter for the key on screen goes
                    // back to 1 and page 1 replaces its list.
                    switch (status) {
                        case "wait_order":
                            wait_orderpageNum = 1;
                            initData(status, wait_orderpageNum);
                            break;
                        case "wait_pickup":
                            wait_pickuppageNum = 1;
                            initData(status, wait_pickuppageNum);
                            break;
                        case "wait_delivery":
                            wait_deliverypageNum = 1;
                            initData(status, wait_deliverypageNum);
                            break;
                        case "complete":
                            completepageNum = 1;
                            initData(status, completepageNum);
                            break;
                        case "self_wait_extract":
                            self_wait_extractpageNum = 1;
                            initData(status,self_wait_extractpageNum);
                            break;
                        case "self_complete":
                            self_completepageNum = 1;
                            initData(status,self_completepageNum);
                            break;
                    }
            }

            @Override
            public void onLoadmore() {
                // The spinner is stopped at once, and both request callbacks stop it again when
                // the page arrives or fails.
                spring_view.onFinishFreshAndLoad();
                    switch (status) {
                        case "wait_order":
                            // Example: after page 1 has loaded, the counter becomes 2 and page 2
                            // is appended when it arrives.
                            wait_orderpageNum++;
                            initData(status, wait_orderpageNum);
                            break;
                        case "wait_pickup":
                            wait_pickuppageNum++;
                            initData(status, wait_pickuppageNum);
                            break;
                        case "wait_delivery":
                            wait_deliverypageNum++;
                            initData(status, wait_deliverypageNum);
                            break;
                        case "complete":
                            completepageNum++;
                            initData(status, completepageNum);
                            break;
                        case "self_wait_extract":
                            self_wait_extractpageNum++;
                            initData(status,self_wait_extractpageNum);
                            break;
                        case "self_complete":
                            self_completepageNum++;
                            initData(status,self_completepageNum);
                            break;
                    }
            }
        });

        // The left action does nothing, and the right one opens search only for managers.
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                if(type.equals("manager")){
                    Intent intent = new Intent(context, SearchOrderActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(Boolean refresh){
        if(refresh){
            switch (status) {
                case "wait_order":
                    wait_orderpageNum = 1;
                    initData(status, wait_orderpageNum);
                    break;
                case "wait_pickup":
                    wait_pickuppageNum = 1;
                    initData(status, wait_pickuppageNum);
                    break;
                case "wait_delivery":
                    wait_deliverypageNum = 1;
                    initData(status, wait_deliverypageNum);
                    break;
                case "complete":
                    completepageNum = 1;
                    initData(status, completepageNum);
                    break;
                case "self_wait_extract":
                    self_wait_extractpageNum = 1;
                    initData(status,self_wait_extractpageNum);
                    break;
                case "self_complete":
                    self_completepageNum = 1;
                    initData(status,self_completepageNum);
                    break;
            }
        }
    }
}
