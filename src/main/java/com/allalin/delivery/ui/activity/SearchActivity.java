/*
 * Subclasses supply the endpoint, the item class and what to do with the results. A tap on search
 * posts the trimmed keyword with the token through postForData. The untyped data is then
 * re-serialized and parsed into a List of itemClass(). Error answers never reach refreshDatas.
 */
package com.allalin.delivery.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allalin.delivery.R;
import com.allalin.delivery.request.base.GsonDataParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                // An empty keyword is still sent.
                search(keywordEt.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", getAccessToken());
        params.put("keyword", keyword);
        postForData(gson.toJson(params), url(), new OnData() {
            @Override
            public void onData(Object data) {
                // T is erased at runtime, so itemClass() supplies the element type the parser
                // cannot infer.
                refreshDatas(parser.parseList(gson.toJson(data), itemClass()));
            }
        });
    }

    protected abstract String url();

    protected abstract Class<T> itemClass();

    public abstract void refreshDatas(List<T> list);
}
