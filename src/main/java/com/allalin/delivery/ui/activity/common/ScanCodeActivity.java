/*
 * The confirm button reads the trimmed code and, if it is not empty, passes it to onCode, which
 * subclasses override. The default opens TankDetailActivity, forwards the order and buyer extras
 * this screen received, and closes itself.
 */
package com.allalin.delivery.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.activity.infomanage.TankDetailActivity;
import com.allalin.delivery.ui.interlayer.infomanage.ScanCodeInterlayer;
import com.allalin.delivery.ui.presenter.infomanage.ScanCodePresenter;

/**
 * Takes a tank's bar code as a hand scanner types it into the field (the camera is a device this
 * build does not drive) and opens that tank's detail with its operations.
 */
public class ScanCodeActivity extends BaseActivity<ScanCodePresenter> implements ScanCodeInterlayer {
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        presenter = new ScanCodePresenter(this, this);
        codeEt = (EditText) findViewById(R.id.edt_code);
        closeOnBack();
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEt.getText().toString().trim();
                // Empty input is ignored, so onCode never receives an empty code.
                if (!TextUtils.isEmpty(code)) {
                    onCode(code);
                }
            }
        });
    }

    /**
     * Protected and non-final so that ScanCode2Activity can replace it.
     */
    protected void onCode(String code) {
        Intent intent = new Intent(this, TankDetailActivity.class);
        intent.putExtra("id", code);
        // from is always "2" when sent from this screen.
        intent.putExtra("from", "2");
        intent.putExtra("orderId", extra("orderId"));
        intent.putExtra("buyName", extra("buyName"));
        intent.putExtra("buyPhone", extra("buyPhone"));
        startActivity(intent);
        // Closing here means going back from the detail skips the scanner.
        finish();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        // A missing extra becomes "", so the detail screen never receives null for these three.
        return value == null ? "" : value;
    }
}
