/*
 * Collects four fields, with OnlyChineseInputFilter on the name and IDCardNumInputFilter on the
 * ID-card number. It checks that none is empty and posts them with the token to ADD_ATTENTION_URL.
 * On an OK answer it shows a toast and closes.
 */
package com.allalin.delivery.ui.activity.attestation;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.inputFilter.IDCardNumInputFilter;
import com.allalin.delivery.ui.inputFilter.OnlyChineseInputFilter;
import com.allalin.delivery.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A new attestation: a Chinese name, an ID-card number, a phone and an address, all required.
 */
public class AddAttestationActivity extends BaseFragmentActivity {
    /**
     * FIELDS and KEYS are parallel: entry i of one pairs with entry i of the other, so the two
     * arrays must change together.
     */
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
            // Checked after trimming, so spaces alone count as empty; the first empty field stops
            // the save and nothing is sent.
            if (value.isEmpty()) {
                Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, the text of edt_phone goes under the key phone.
            params.put(KEYS[i], value);
        }
        postForData(gson.toJson(params), UrlUtils.ADD_ATTENTION_URL, new OnData() {
            @Override
            public void onData(Object data) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                // Closing only on success keeps the form filled when the server rejects it.
                finish();
            }
        });
    }
}
