package com.allalin.delivery.ui.activity.attestation;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.inputFilter.IDCardNumInputFilter;
import com.allalin.delivery.ui.inputFilter.OnlyChineseInputFilter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A new attestation: a Chinese name, an ID-card number, a phone and an address, all required.
 */
public class AddAttestationActivity extends BaseFragmentActivity {
    private static final int[] FIELDS = {R.id.edt_name, R.id.edt_id_card, R.id.edt_phone, R.id.edt_address};
    private static final String[] KEYS = {"name", "idCardNumber", "phone", "address"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attestation);
        ((EditText) findViewById(R.id.edt_name)).setFilters(new InputFilter[]{new OnlyChineseInputFilter()});
        ((EditText) findViewById(R.id.edt_id_card)).setFilters(new InputFilter[]{new IDCardNumInputFilter()});
        closeOnBack();
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", getAccessToken());
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            if (value.isEmpty()) {
                Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put(KEYS[i], value);
        }
        MyOkHttpClientManager.postAsynJson(gson.toJson(params), UrlUtils.ADD_ATTENTION_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                if (pbe.getCode().equals(ResponseUtils.OK)) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (pbe.getCode().equals("1001") || pbe.getCode().equals("1002")) {
                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                } else {
                    Toast.makeText(context, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
