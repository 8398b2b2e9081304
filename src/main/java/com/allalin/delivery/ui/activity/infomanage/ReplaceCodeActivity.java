/*
 * Screen for giving a tank a new barcode. It takes an InfoDetailsBean from the launching intent,
 * fills the tank number, model and produce time from it, and has TankDetail2Presenter load more
 * details keyed by the tank's current barcode; those details come back through refreshDatas. The
 * scan row opens ScanCode2Activity for a result, and the returned code is checked against
 * CHECK_FREE_BAR_CODE. Only a code reported as usable reveals the bind button. Bind posts the tank
 * id and the scanned code to REPLACE_CODE_URL and closes the screen on success. Both requests
 * answer token-invalid codes by posting Event.EXITANDLOGIN on the default EventBus.
 */
package com.allalin.delivery.ui.activity.infomanage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.Info.BarCodeResultBean;
import com.allalin.delivery.model.Bean.Info.BarcodeBean;
import com.allalin.delivery.model.Bean.Info.GetTankBean;
import com.allalin.delivery.model.Bean.Info.InfoDetailsBean;
import com.allalin.delivery.model.Bean.Info.ReplaceBarBean;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.activity.common.ScanCode2Activity;
import com.allalin.delivery.ui.interlayer.infomanage.TankDetailInterlayer;
import com.allalin.delivery.ui.presenter.infomanage.TankDetail2Presenter;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TankDetailInterlayer so it can take the presenter's detail callback in refreshDatas,
 * and handles clicks for both the scan row and the bind button in one onClick.
 */
public class ReplaceCodeActivity extends BaseActivity<TankDetail2Presenter> implements View.OnClickListener, TankDetailInterlayer {
    private CommonTitle commonTitle;
    private TextView tv_bar_code;
    private TextView tv_username;
    private TextView tv_phone;
    private TextView label_tank_code;
    private TextView label_tank_model;
    private TextView label_produce_time;
    private TextView tv_next_check_time;
    private TextView tv_tank_expired_time;
    private TextView tv_checked_times;
    private TextView tv_use_times;
    private LinearLayout ll_scan;
    private LinearLayout ll_bar_code;

    /**
     * In the shown code this is only made visible in initNetworks, after the server reports the
     * scanned code usable.
     */
    private TextView btn_bind;

    /**
     * Copied from the intent bean in initDatas and sent as the tank id in the bind request.
     */
    private String tankId;
    private InfoDetailsBean tank;
    /**
     * Last scanned barcode. It stays null until onActivityResult receives a scan, and both the
     * check request and the bind request send it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_code);
        // The extra named "tankId" carries the whole serialized bean, not an id string. It must be
        // read before initDatas, which dereferences it.
        tank = (InfoDetailsBean) getIntent().getSerializableExtra("tankId");
        // Views must be bound before initDatas writes into them, and listeners are attached last.
        initViews();
        initDatas();
        initEvents();

    }

    private void initViews() {
        commonTitle = (CommonTitle) findViewById(R.id.common_title);
        tv_bar_code = (TextView) findViewById(R.id.tv_bar_code);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        label_tank_code = (TextView) findViewById(R.id.label_tank_code);
        label_tank_model = (TextView) findViewById(R.id.label_tank_model);
        label_produce_time = (TextView) findViewById(R.id.label_produce_time);
        tv_next_check_time = (TextView) findViewById(R.id.tv_next_check_time);
        tv_tank_expired_time = (TextView) findViewById(R.id.tv_tank_expired_time);
        tv_checked_times = (TextView) findViewById(R.id.tv_checked_times);
        tv_use_times = (TextView) findViewById(R.id.tv_use_times);

        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        btn_bind = (TextView) findViewById(R.id.btn_bind);
        ll_bar_code = (LinearLayout) findViewById(R.id.ll_bar_code);
    }

    private void initDatas() {
        label_tank_code.setText(tank.getTankNumber());
        label_tank_model.setText(tank.getModel());
        label_produce_time.setText(tank.getProduceTime());
        tankId = tank.getTankId();


        // The lookup key is the tank's existing barcode, not the new one. The fetched fields land
        // in refreshDatas.
        presenter = new TankDetail2Presenter(this, this, getAccessToken(), tank.getBarCode());
        presenter.requestData();
    }

    /**
     * Called only from onActivityResult, after id has been set from the scanner. It sends the
     * token and that code.
     */
    private void initNetworks() {
        String post_data = gson.toJson(new BarcodeBean(getAccessToken(), id));
        MyOkHttpClientManager.postAsynJson(post_data, UrlUtils.CHECK_FREE_BAR_CODE, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(ReplaceCodeActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                    if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                        // getData() is untyped here, so it is turned back into JSON and parsed
                        // again to map it onto BarCodeResultBean.
                        BarCodeResultBean barCodeResult = gson.fromJson(gson.toJson(parseBaseEntity.getData()), BarCodeResultBean.class);
                        // Usable code: hide the scan row so the code can't change, then show bind.
                        // Unusable code: toast only, and the scan row stays available for another
                        // try.
                        if (barCodeResult.isCanUse()) {
                            ll_scan.setVisibility(View.GONE);
                            btn_bind.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ReplaceCodeActivity.this, "条码不可用", Toast.LENGTH_SHORT).show();
                        }

                    } else if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                        EventBus.getDefault().post(Event.EXITANDLOGIN);
                    } else {
                        Toast.makeText(ReplaceCodeActivity.this.context, parseBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(ReplaceCodeActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEvents() {
        ll_scan.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the scan launch in onClick. Result code 1 is the scanner's own
        // success value, not RESULT_OK (-1), so other results leave id unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    id = data.getStringExtra("id");
                    // Example: a scan returning "A123" sets id to "A123", shows it in the barcode
                    // row and starts the availability check.
                    ll_bar_code.setVisibility(View.VISIBLE);
                    tv_bar_code.setText(id);
                    initNetworks();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_scan:
                intent.setClass(this, ScanCode2Activity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_bind:
                // Shown before the request starts. Both callbacks dismiss it, so the screen is
                // never left blocked.
                final ProgressDialog dialog = ProgressDialog.show(this, "提示", "数据请求中");
                // Sends tankId from the intent bean and id from the last accepted scan.
                String post_data = gson.toJson(new ReplaceBarBean(getAccessToken(), tankId, id));
                MyOkHttpClientManager.postAsynJson(post_data, UrlUtils.REPLACE_CODE_URL, new MyOkHttpClientManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Toast.makeText(ReplaceCodeActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the exception path also leaves no dialog
                        // behind.
                        dialog.dismiss();
                        try {
                            ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                            if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                                Toast.makeText(ReplaceCodeActivity.this.context, "补码成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                                EventBus.getDefault().post(Event.EXITANDLOGIN);
                            } else {
                                Toast.makeText(ReplaceCodeActivity.this.context, parseBaseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(ReplaceCodeActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Also overwrites label_produce_time, which initDatas had filled from the intent bean.
     */
    @Override
    public void refreshDatas(GetTankBean tank) {
        tv_username.setText(tank.getBuyerName());
        tv_phone.setText(tank.getPhone());
        tv_next_check_time.setText(tank.getNextCheckTime());
        tv_tank_expired_time.setText(tank.getTankExpiredTime());
        tv_checked_times.setText(tank.getCheckTimes());
        label_produce_time.setText(tank.getProduceTime());
        tv_use_times.setText(tank.getUseTimes());
    }

}
