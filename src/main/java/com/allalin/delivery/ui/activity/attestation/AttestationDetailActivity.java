package com.allalin.delivery.ui.activity.attestation;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.attention.GetAttentionBean;
import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * One attestation (extra attestationId), as the server holds it.
 */
public class AttestationDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation_detail);
        closeOnBack();
        String json = gson.toJson(new GetAttentionBean(getAccessToken(), getIntent().getStringExtra("attestationId")));
        MyOkHttpClientManager.postAsynJson(json, UrlUtils.ATTENTION_DETAIL_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                if (pbe.getCode().equals(ResponseUtils.OK)) {
                    ParseAttestation attestation = gson.fromJson(gson.toJson(pbe.getData()), ParseAttestation.class);
                    setText(R.id.tv_name, attestation.getName());
                    setText(R.id.tv_id_card, attestation.getIdCardNumber());
                    setText(R.id.tv_phone, attestation.getPhone());
                    setText(R.id.tv_address, attestation.getAddress());
                    setText(R.id.tv_time, attestation.getCreateTime());
                } else if (pbe.getCode().equals("1001") || pbe.getCode().equals("1002")) {
                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                } else {
                    Toast.makeText(context, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
