/*
 * Shows one tank's details, loaded by TankDetailPresenter using the "id" extra, with a single
 * action button whose role depends on the "from" extra. With "1" the button is hidden and the
 * operator and user rows are shown. With "2" the button opens a role-specific picker of
 * operations. With "3" it goes to the scanner. With "4" it posts a barcode bind for the tank. The
 * picker shows UseBean rows in a BottomPhotoDialog through MyAdapter. Tapping a row stores its
 * operate code, and the confirm button sends it through doAction and changeData. tankId and barId
 * are only known after refreshDatas has run, so the bind and status requests depend on that
 * callback having arrived. The activity listens on EventBus and finishes when a token-invalid
 * response posts Event.EXITANDLOGIN.
 */
package com.allalin.delivery.ui.activity.infomanage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.Info.ActionOperateBean;
import com.allalin.delivery.model.Bean.Info.GetTankBean;
import com.allalin.delivery.model.Bean.Info.ReplaceBarBean;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.Dialog.BottomPhotoDialog;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.activity.common.ScanCodeActivity;
import com.allalin.delivery.ui.interlayer.infomanage.TankDetailInterlayer;
import com.allalin.delivery.ui.presenter.infomanage.TankDetailPresenter;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * refreshDatas is the TankDetailInterlayer callback that fills the screen, and it also captures
 * the ids the button actions send.
 */
public class TankDetailActivity extends BaseActivity<TankDetailPresenter> implements TankDetailInterlayer {
    private CommonTitle commonTitle;
    /**
     * Index of the highlighted picker row, where -1 means none. Item clicks set it and
     * MyAdapter.getView reads it. initBottomTwo does not reset it, so it keeps its value between
     * picker openings.
     */
    private int selectPosition = -1;
    private TextView usernameTv;
    private TextView phoneTv;
    private TextView nextCheckTimeTv;
    private TextView tankExpiredTimeTv;
    private TextView checkedTimesTv;
    private TextView barCodeTv;
    private TextView tankCodeTv;
    private TextView tankModelTv;
    private TextView produceTimeTv;
    private TextView useTimesTv;
    private TextView btn, tv_operate_time, tv_operate_name, tv_user_num, tv_user_address;
    private String from;
    private String id;
    /**
     * These defaults are replaced in onCreate by the intent extras, which are null if the extra is
     * absent.
     */
    private String buyPhone = "";
    private String buyName = "";
    /**
     * Operate code of the picker row last tapped. The confirm button and doAction skip the request
     * while it is null.
     */
    private String operate_status;
    /**
     * Set only in refreshDatas from the fetched tank. Used for the status change and the "4" bind
     * request.
     */
    private String tankId;
    /**
     * The tank's current barcode from refreshDatas. The "4" branch sends it as the code to bind.
     */
    private String barId;
    private View view_show_one, view_show_two;
    private String post_str;
    private String orderId, role;
    private TextView btn_change;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so EXITANDLOGIN events posted by this screen's own callbacks reach
        // onEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_tank_detail);
        orderId = getIntent().getStringExtra("orderId");
        buyPhone = getIntent().getStringExtra("buyPhone");
        buyName = getIntent().getStringExtra("buyName");
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        // Role decides which operations the picker lists. Only "delivery" and "manager" produce
        // any rows.
        role = (String) SharedPreferencesUtil.get(context, SharedPreferencesUtil.role, "");
        // Built before the views, but requestData runs only after initView and initEvent, so the
        // detail callback finds every view bound.
        presenter = new TankDetailPresenter(this, this, getAccessToken(), id);
        initView();
        initEvent();
        presenter.requestData();

    }


    private void initView() {
        commonTitle = (CommonTitle) findViewById(R.id.common_title);
        usernameTv = (TextView) findViewById(R.id.tv_username);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        usernameTv.setText(buyName);
        phoneTv.setText(buyPhone);
        tv_user_num = (TextView) findViewById(R.id.tv_id_user_num);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        nextCheckTimeTv = (TextView) findViewById(R.id.tv_next_check_time);
        tankExpiredTimeTv = (TextView) findViewById(R.id.tv_tank_expired_time);
        checkedTimesTv = (TextView) findViewById(R.id.tv_checked_times);
        barCodeTv = (TextView) findViewById(R.id.tv_bar_code);
        tankCodeTv = (TextView) findViewById(R.id.tv_tank_code);
        tankModelTv = (TextView) findViewById(R.id.tv_tank_model);
        produceTimeTv = (TextView) findViewById(R.id.tv_produce_time);
        useTimesTv = (TextView) findViewById(R.id.tv_use_times);
        tv_operate_time = (TextView) findViewById(R.id.tv_use_operate_time);
        tv_operate_name = (TextView) findViewById(R.id.tv_use_user_name);
        view_show_one = findViewById(R.id.rl_show_one);
        view_show_two = findViewById(R.id.rl_show_two);
        btn = (TextView) findViewById(R.id.tv_pay_now);
        // from selects the button's job and whether the operator and user rows are visible. A
        // value outside "1" to "4" leaves the layout's defaults.
        if (from.equals("1")) {
            btn.setVisibility(View.GONE);
            view_show_one.setVisibility(View.VISIBLE);
            view_show_two.setVisibility(View.VISIBLE);
        } else if (from.equals("2")) {
            btn.setVisibility(View.VISIBLE);
            view_show_one.setVisibility(View.GONE);
            view_show_two.setVisibility(View.GONE);
            // For delivery staff the button appears only when an order id was passed. Other roles
            // keep it visible.
            if (role.equals("delivery")) {
                if (!orderId.equals("")) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }
        } else if (from.equals("3")) {
            btn.setVisibility(View.VISIBLE);
            btn.setText("扫一扫");
            view_show_one.setVisibility(View.GONE);
            view_show_two.setVisibility(View.GONE);
        } else if (from.equals("4")) {
            btn.setVisibility(View.VISIBLE);
            btn.setText("绑定");
            view_show_one.setVisibility(View.GONE);
            view_show_two.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker list is shared and reused, so it is emptied on every tap to keep rows
                // from piling up across openings.
                data.clear();
                if (from.equals("4")) {
                    // Sends the tank's own current barcode (barId), both values taken from
                    // refreshDatas. On success the screen closes.
                    String post_data = gson.toJson(new ReplaceBarBean(getAccessToken(), tankId, barId));
                    MyOkHttpClientManager.postAsynJson(post_data, UrlUtils.REPLACE_CODE_URL, new MyOkHttpClientManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            Toast.makeText(TankDetailActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                                if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                                    Toast.makeText(TankDetailActivity.this.context, "操作成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                                } else {
                                    Toast.makeText(TankDetailActivity.this.context, parseBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Toast.makeText(TankDetailActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (from.equals("3")) {
                    // Replaces this screen with the scanner rather than waiting for a result.
                    Intent intent = new Intent(TankDetailActivity.this.context, ScanCodeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (role.equals("delivery")) {
                        // Each row has a display label, the operate code sent to the server, and
                        // an icon resource.
                        data.add(new UseBean("充气", "inflate", R.mipmap.icon_aerate));
                        data.add(new UseBean("换气", "swap", R.mipmap.icon_change));
                        data.add(new UseBean("配送", "delivery", R.mipmap.icon_distribution));
                        initBottomTwo(data);
                    } else if (role.equals("manager")) {
                        data.add(new UseBean("入库（普通）", "enter_depot", R.mipmap.icon_enter_common));
                        data.add(new UseBean("入库（例检）", "wait_check", R.mipmap.icon_enter_task));
                        data.add(new UseBean("出库", "out_depot", R.mipmap.icon_output));
                        data.add(new UseBean("例检", "check", R.mipmap.icon_task));
                        data.add(new UseBean("回收", "recovery", R.mipmap.icon_recovery));
                        data.add(new UseBean("维修", "repair", R.mipmap.icon_maintenance));
                        initBottomTwo(data);
                    }

                }
            }
        });
    }

    /**
     * 封装对象
     */
    public class UseBean {
        /**
         * Plain holder read directly by MyAdapter (label and icon) and by the item-click listener
         * (operate).
         */
        public String bean_name;
        public String operate;
        public int photo;

        public UseBean(String bean_name, String operate, int photo) {
            this.bean_name = bean_name;
            this.operate = operate;
            this.photo = photo;
        }
    }

    /**
     * Builds the status-change body. A manager attaches orderId only for "out_depot" and null
     * otherwise, while delivery staff always attach it. Example: a manager picking "check" sends
     * tankId, "check" and a null order id.
     */
    private void doAction(final BottomPhotoDialog dialog) {
        if (operate_status != null) {
            if (role.equals("manager")) {
                if (operate_status.equals("out_depot")) {
                    post_str = gson.toJson(new ActionOperateBean(getAccessToken(), tankId, operate_status, orderId));
                } else {
                    post_str = gson.toJson(new ActionOperateBean(getAccessToken(), tankId, operate_status, null));
                }
            } else if (role.equals("delivery")) {
                post_str = gson.toJson(new ActionOperateBean(getAccessToken(), tankId, operate_status, orderId));
            }
            changeData(post_str, dialog);
        }
    }

    /**
     * Posts the prepared JSON to CHANGE_STATUS_GAS_URL. The picker dialog stays open on a network
     * failure and closes once a response parses.
     */
    public void changeData(String mpost_str, final BottomPhotoDialog dialog) {
        MyOkHttpClientManager.postAsynJson(mpost_str, UrlUtils.CHANGE_STATUS_GAS_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(TankDetailActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Logs the raw response body before parsing.
                Log.e("ssssss", response);
                try {
                    ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                    // Closed before the code check, so any parsed reply closes the picker, errors
                    // included. A parse exception leaves it open.
                    dialog.dismiss();
                    if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                        Toast.makeText(TankDetailActivity.this.context, "操作成功", Toast.LENGTH_SHORT).show();

                    } else if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                        EventBus.getDefault().post(Event.EXITANDLOGIN);
                    } else {
                        Toast.makeText(TankDetailActivity.this.context, parseBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(TankDetailActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Single list reused for every picker opening. The button handler clears and refills it before
     * each initBottomTwo call.
     */
    private List<UseBean> data = new ArrayList<>();

    /**
     * Opens a new bottom dialog for each call and binds its list and confirm button. adapter,
     * listView and btn_change are overwritten with this dialog's views.
     */
    private void initBottomTwo(final List<UseBean> data) {
        final BottomPhotoDialog dialog = new BottomPhotoDialog(context, R.layout.operate_delievely_layout);
        dialog.show();
        View view = dialog.getView();
        listView = (ListView) view.findViewById(R.id.ls_com);
        btn_change = (TextView) view.findViewById(R.id.tv_change_now);
        adapter = new MyAdapter(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third manager row sets selectPosition to 2, redraws rows to
                // move the highlight, and sets operate_status to "out_depot".
                selectPosition = position;
                adapter.notifyDataSetChanged();
                operate_status = data.get(position).operate;
            }
        });
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does nothing until a row has been chosen.
                if (operate_status != null) {
                    doAction(dialog);
                }
            }
        });
    }

    private MyAdapter adapter;

    /**
     * Adapter over the UseBean rows. getView reads selectPosition from the activity to draw the
     * highlight.
     */
    public class MyAdapter extends BaseAdapter {
        List<UseBean> list;

        public MyAdapter(List<UseBean> mlist) {
            this.list = mlist;
        }

        public void setData(List<UseBean> mlist) {
            this.list = mlist;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row, so the holder only groups this row's three views.
            View view = LayoutInflater.from(context).inflate(R.layout.operate_item, null);
            MyViewHolder viewHolder = new MyViewHolder();
            viewHolder.rb = (ImageView) view.findViewById(R.id.cb_checked);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv_icon_show);
            viewHolder.tv = (TextView) view.findViewById(R.id.tv_icon_show);
            view.setTag(viewHolder);
            viewHolder.tv.setText(list.get(position).bean_name);
            viewHolder.iv.setImageResource(list.get(position).photo);
            // Only the row whose index equals selectPosition gets the checked background. All
            // others are reset to transparent.
            if (selectPosition == position) {
                viewHolder.rb.setBackgroundResource(R.drawable.cb_bg_goods_back);
            } else {
                viewHolder.rb.setBackgroundResource(R.color.transparent);
            }
            return view;
        }
    }

    /**
     * Groups one row's check indicator, icon and label.
     */
    public class MyViewHolder {
        ImageView rb;
        ImageView iv;
        TextView tv;
    }

    /**
     * Overwrites the buyer name and phone that initView set from the intent extras, and records
     * barId and tankId for the button actions.
     */
    @Override
    public void refreshDatas(GetTankBean tank) {
        barId = tank.getBarCode();
        tankId = tank.getTankId();
        usernameTv.setText(tank.getBuyerName());
        phoneTv.setText(tank.getPhone());
        nextCheckTimeTv.setText(tank.getNextCheckTime());
        tankExpiredTimeTv.setText(tank.getTankExpiredTime());
        checkedTimesTv.setText(tank.getCheckTimes());
        barCodeTv.setText(tank.getBarCode());
        tankCodeTv.setText(tank.getTankNumber());
        tankModelTv.setText(tank.getModel());
        produceTimeTv.setText(tank.getProduceTime());
        useTimesTv.setText(tank.getUseTimes());
        // Any exception while setting these four fields is swallowed. Fields after the one that
        // fails keep their previous text.
        try {
            tv_operate_name.setText(tank.getOperater());
            tv_operate_time.setText(tank.getOperateTime());
            tv_user_address.setText(tank.getAddress());
            tv_user_num.setText(tank.getIdCardNumber());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a plain String on the default bus. onEvent here takes Event, so this screen
        // ignores it.
        EventBus.getDefault().post("testID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes when EXITANDLOGIN arrives, for example one posted by this screen's callbacks on a
     * token-invalid code. Other Event values are ignored.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event == Event.EXITANDLOGIN) {
            finish();
        }
    }
}
