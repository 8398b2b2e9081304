package com.allalin.delivery.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.ui.view.CommonTitle;

/**
 * Base activity holding the context, a Gson instance and the access token.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected Context context;
    protected Gson gson;
    protected String accessToken;

    /**
     * Reads the token from preferences on every call; a missing one is "".
     */
    public String getAccessToken() {
        accessToken = (String) SharedPreferencesUtil.get(this, SharedPreferencesUtil.accessToken, "");
        return accessToken == null ? "" : accessToken;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
    }

    /**
     * Makes the back button of the layout's common_title close this screen.
     */
    protected void closeOnBack() {
        ((CommonTitle) findViewById(R.id.common_title)).setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
