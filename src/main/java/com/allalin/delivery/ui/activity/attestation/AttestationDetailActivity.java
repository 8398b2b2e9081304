/*
 * Posts the token and the attestationId extra to ATTENTION_DETAIL_URL as soon as the screen is
 * created, then fills five text views from the answer.
 */
package com.allalin.delivery.ui.activity.attestation;

import android.os.Bundle;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.attention.GetAttentionBean;
import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.utils.UrlUtils;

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
        postForData(json, UrlUtils.ATTENTION_DETAIL_URL, new OnData() {
            @Override
            public void onData(Object data) {
                // data arrives as untyped maps, so it is written back to JSON and parsed as
                // ParseAttestation.
                ParseAttestation attestation = gson.fromJson(gson.toJson(data), ParseAttestation.class);
                // The id is not shown; each remaining field goes to its matching text view.
                setText(R.id.tv_name, attestation.getName());
                setText(R.id.tv_id_card, attestation.getIdCardNumber());
                setText(R.id.tv_phone, attestation.getPhone());
                setText(R.id.tv_address, attestation.getAddress());
                setText(R.id.tv_time, attestation.getCreateTime());
            }
        });
    }

    /**
     * Shorthand for a view lookup plus setText; a null value shows as empty text.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
