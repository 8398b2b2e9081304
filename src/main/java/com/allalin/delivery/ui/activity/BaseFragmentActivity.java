/*
 * Gives every screen a context, a Gson and access to the token, plus two helpers. closeOnBack
 * wires the shared title bar's back button, and postForData posts JSON and sorts the answer by its
 * code. Only an OK answer reaches the caller's OnData. Token errors post EXITANDLOGIN on the
 * EventBus for MainActivity to handle, and other failures end in a toast.
 */
package com.allalin.delivery.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity holding the context, a Gson instance and the access token.
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Set to this in onCreate and null before it, so the helpers must not run before
     * super.onCreate.
     */
    protected Context context;
    protected Gson gson;
    /**
     * Only a cache of the last getAccessToken read; reading the field directly can give a stale or
     * null value.
     */
    protected String accessToken;

    /**
     * Reads the token from preferences on every call; a missing one is "".
     */
    public String getAccessToken() {
        // The cast assumes the token was stored as a String.
        accessToken = (String) SharedPreferencesUtil.get(this, SharedPreferencesUtil.accessToken, "");
        return accessToken == null ? "" : accessToken;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A fresh Gson for each activity, used both to build request bodies and to parse answers.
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

    /**
     * Receives the data of a "200" answer.
     */
    protected interface OnData {
        void onData(Object data);
    }

    /**
     * Posts json to url. A "200" answer hands its data on; 1001 and 1002 post EXITANDLOGIN; another
     * code shows the server's msg, and a network failure the server error.
     */
    protected void postForData(String json, String url, final OnData onData) {
        MyOkHttpClientManager.postAsynJson(json, url, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Every transport failure shows the same server-error text, and onData is not
                // called.
                Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                if (pbe.getCode().equals(ResponseUtils.OK)) {
                    // data is untyped, so callers re-serialize it with gson to parse their own
                    // bean.
                    onData.onData(pbe.getData());
                } else if (pbe.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || pbe.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                    // This screen takes no action itself; the EventBus subscriber ends the
                    // session.
                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                } else {
                    Toast.makeText(context, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
