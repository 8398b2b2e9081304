/*
 * Fragment driven by two presenters. InfoManagePresenter builds the tabs through setDatas and
 * handles scan and search, while InfoManageListPresenter loads the tanks shown in the list through
 * refreshDatas. Each status passed to setDatas becomes a tab, labelled from the tank_status string
 * array at that status's ordinal. Selecting a tab calls listPresenter.requestData without passing
 * the tab. The list presenter is released in onDestroy.
 */
package com.allalin.delivery.ui.fragment.infomanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Tank;
import com.allalin.delivery.ui.adapter.AbsBaseAdapter;
import com.allalin.delivery.ui.fragment.BaseFragment;
import com.allalin.delivery.ui.interlayer.infomanage.InfoManageInterlayer;
import com.allalin.delivery.ui.interlayer.infomanage.InfoManageListInterlayer;
import com.allalin.delivery.ui.presenter.infomanage.InfoManageListPresenter;
import com.allalin.delivery.ui.presenter.infomanage.InfoManagePresenter;
import com.allalin.delivery.ui.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The tank tab: a tab for each category of the user's role, and the chosen category's tanks.
 */
public class InfoManageFragment extends BaseFragment<InfoManagePresenter> implements InfoManageInterlayer, InfoManageListInterlayer {
    private TabLayout tabLayout;
    /**
     * Second presenter; it feeds the tank list and is released in onDestroy.
     */
    private InfoManageListPresenter listPresenter;
    /**
     * Final because the adapter reads this same list; refreshDatas clears and refills it.
     */
    private final List<Tank> tanks = new ArrayList<>();
    private AbsBaseAdapter<Tank> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_manage, container, false);
        presenter = new InfoManagePresenter(context, this);
        listPresenter = new InfoManageListPresenter(context, this);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_tank);
        adapter = new AbsBaseAdapter<Tank>(context, tanks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when one is given. text1 shows the code and model, and
                // text2 shows the bar code and production time, each pair separated by two spaces.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
                Tank tank = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(tank.getTankCode() + "  " + tank.getTankModel());
                ((TextView) row.findViewById(android.R.id.text2)).setText(tank.getBarCode() + "  " + tank.getProduceTime());
                return row;
            }
        };
        ((ListView) view.findViewById(R.id.lv_tank)).setAdapter(adapter);
        view.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.scan();
            }
        });
        CommonTitle commonTitle = (CommonTitle) view.findViewById(R.id.common_title);
        // The title's right icon becomes the search button. showRight(true) is needed as well,
        // because setting the image alone does not change the icon's visibility.
        commonTitle.setRightIcon(R.mipmap.btn_find);
        commonTitle.showRight(true);
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                presenter.search();
            }
        });
        // Registered before presenter.onCreateView. When the first tab is added, TabLayout selects
        // it and this listener fires, which starts the first list load; a listener added after the
        // tabs would miss that selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of tab reloads the list; reselecting the current tab does nothing.
                listPresenter.requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs last so that tabLayout, the tab listener and the adapter are all set before
        // anything it triggers calls back into this fragment.
        presenter.onCreateView();
        return view;
    }

    @Override
    public void setDatas(List<Tank.STATU> statu) {
        // Labels are indexed by ordinal, so tank_status must hold one label per STATU constant, in
        // declaration order. For example, a status with ordinal 2 takes labels[2], and an array
        // shorter than that throws ArrayIndexOutOfBoundsException.
        String[] labels = getResources().getStringArray(R.array.tank_status);
        for (Tank.STATU s : statu) {
            tabLayout.addTab(tabLayout.newTab().setText(labels[s.ordinal()]));
        }
    }

    @Override
    public void refreshDatas(List<Tank> list) {
        tanks.clear();
        tanks.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The list presenter is released before super.onDestroy, so its teardown runs while the
        // fragment is still intact.
        listPresenter.onDestory();
        super.onDestroy();
    }
}
