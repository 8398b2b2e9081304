/*
 * Lists the delivery matters that DispatchMatterPresenter loads, one title per row, and hands a
 * tapped ArticleBean to the presenter. The load is started at the end of onCreate, after the
 * adapter is attached, so the refreshDatas callback finds adapter already set. The matters list is
 * shared with the adapter and is only changed in place.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.my.ArticleBean;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.adapter.AbsBaseAdapter;
import com.allalin.delivery.ui.interlayer.my.DispatchMatterInterlayer;
import com.allalin.delivery.ui.presenter.my.DispatchMatterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery matters: a row each; a row opens the matter.
 */
public class DispatchMatterActivity extends BaseActivity<DispatchMatterPresenter> implements DispatchMatterInterlayer {
    /**
     * Final because the adapter reads this same list; refreshDatas clears and refills it.
     */
    private final List<ArticleBean> matters = new ArrayList<>();
    private AbsBaseAdapter<ArticleBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_matter);
        presenter = new DispatchMatterPresenter(this, this);
        closeOnBack();
        adapter = new AbsBaseAdapter<ArticleBean>(this, matters) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when one is given. The single text1 line shows the
                // matter's title.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                return row;
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_matter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes matters, the same list the adapter draws from, so the bean
                // handed to the presenter is the one on the tapped row.
                presenter.onItemClick(matters.get(position));
            }
        });
        // Issued last so that adapter and listView exist before any result comes back through
        // refreshDatas.
        presenter.requestData();
    }

    @Override
    public void refreshDatas(List<ArticleBean> list) {
        // The new list replaces the old one entirely, and an empty list leaves the screen with no
        // rows.
        matters.clear();
        matters.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
