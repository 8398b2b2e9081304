package com.allalin.delivery.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.GsonDataParser;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A search field whose text is posted to url(); the server's list of T goes to refreshDatas.
 */
public abstract class SearchActivity<T> extends BaseFragmentActivity {
    private final GsonDataParser parser = new GsonDataParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final EditText keywordEt = (EditText) findViewById(R.id.edt_search);
        closeOnBack();
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordEt.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", getAccessToken());
        params.put("keyword", keyword);
        MyOkHttpClientManager.postAsynJson(gson.toJson(params), url(), new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(context, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                if (pbe.getCode().equals(ResponseUtils.OK)) {
                    refreshDatas(parser.parseList(gson.toJson(pbe.getData()), itemClass()));
                } else if (pbe.getCode().equals("1001") || pbe.getCode().equals("1002")) {
                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                } else {
                    Toast.makeText(context, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected abstract String url();

    protected abstract Class<T> itemClass();

    public abstract void refreshDatas(List<T> list);
}
