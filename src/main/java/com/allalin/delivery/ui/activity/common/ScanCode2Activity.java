/*
 * Reuses the code entry of ScanCodeActivity but returns the code to the caller instead of opening
 * a tank detail.
 */
package com.allalin.delivery.ui.activity.common;

import android.content.Intent;

/**
 * The scanner that hands the code back: result code 1 with the code as extra "id".
 */
public class ScanCode2Activity extends ScanCodeActivity {

    @Override
    protected void onCode(String code) {
        Intent intent = new Intent();
        intent.putExtra("id", code);
        setResult(1, intent);
        finish();
    }
}
