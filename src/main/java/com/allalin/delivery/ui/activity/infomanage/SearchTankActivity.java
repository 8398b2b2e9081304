/*
 * Subclass of SearchActivity that supplies the tank search endpoint and the item class, and shows
 * the results that reach refreshDatas in a two-line list. The adapter and the list view share the
 * tanks list, so refreshDatas replaces its contents in place and notifies the adapter instead of
 * building a new adapter. Tapping a row passes the whole tank bean, not just an id, to
 * ReplaceCodeActivity under the extra key tankId.
 */
package com.allalin.delivery.ui.activity.infomanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.Info.InfoDetailsBean;
import com.allalin.delivery.ui.activity.SearchActivity;
import com.allalin.delivery.ui.adapter.AbsBaseAdapter;
import com.allalin.delivery.ui.interlayer.infomanage.SearchTankResultInterlayer;
import com.allalin.delivery.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches tanks on the server; a result opens the bar code replacement for that tank.
 */
public class SearchTankActivity extends SearchActivity<InfoDetailsBean> implements SearchTankResultInterlayer {
    /**
     * Final because the adapter holds this same list by reference; refreshDatas changes its
     * contents rather than pointing it at a new list.
     */
    private final List<InfoDetailsBean> tanks = new ArrayList<>();
    private AbsBaseAdapter<InfoDetailsBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // There is no setContentView here, so R.id.lv_result has to be in the content set up by
        // super.onCreate; otherwise findViewById returns null and setAdapter throws.
        super.onCreate(savedInstanceState);
        adapter = new AbsBaseAdapter<InfoDetailsBean>(this, tanks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when one is given. In simple_list_item_2, text1 shows
                // the tank number and model separated by two spaces, and text2 shows the bar code.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTankNumber() + "  " + getItem(position).getModel());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getBarCode());
                return row;
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_result);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchTankActivity.this, ReplaceCodeActivity.class);
                // The extra is the InfoDetailsBean itself, so ReplaceCodeActivity gets the full
                // record under the key tankId. This putExtra overload only compiles because the
                // bean is Serializable or Parcelable.
                intent.putExtra("tankId", tanks.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected String url() {
        return UrlUtils.SEARCH_TANK_URL;
    }

    @Override
    protected Class<InfoDetailsBean> itemClass() {
        return InfoDetailsBean.class;
    }

    @Override
    public void refreshDatas(List<InfoDetailsBean> infoDetailsBeen) {
        // Each call replaces the previous results rather than appending to them, and an empty list
        // clears the view.
        tanks.clear();
        tanks.addAll(infoDetailsBeen);
        adapter.notifyDataSetChanged();
    }
}
