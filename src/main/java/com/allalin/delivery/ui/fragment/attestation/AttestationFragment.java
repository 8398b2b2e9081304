/*
 * Fragment that pages attestations from AttestationPresenter into a list wrapped in a SpringView.
 * It keeps the loaded rows, the total count the server reports and the last page received. Pulling
 * down asks for page 1, and the answer replaces the list. Pulling up asks for page + 1 only while
 * fewer rows than count are loaded; otherwise it just ends the spinner. Every answer, through
 * refreshDatas, ends the refresh or load animation and records count and page for the next
 * pull-up.
 */
package com.allalin.delivery.ui.fragment.attestation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.ui.adapter.AbsBaseAdapter;
import com.allalin.delivery.ui.fragment.BaseFragment;
import com.allalin.delivery.ui.interlayer.attestation.AttestationInterlayer;
import com.allalin.delivery.ui.presenter.attestation.AttestationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The attestation tab: the list page by page (pull down for the first page, up for the next while
 * count allows), a row opens its detail, a button adds one.
 */
public class AttestationFragment extends BaseFragment<AttestationPresenter> implements AttestationInterlayer {
    private final List<ParseAttestation> attestations = new ArrayList<>();
    private AbsBaseAdapter<ParseAttestation> adapter;
    private SpringView springView;
    /**
     * page and count both start at 0. Until the first answer arrives, size 0 is not below count 0,
     * so a pull-up only ends the spinner.
     */
    private int page;
    /**
     * The total the server reports. onLoadmore compares it with the loaded size to decide whether
     * another page exists.
     */
    private int count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attestation, container, false);
        presenter = new AttestationPresenter(context, this);
        springView = (SpringView) view.findViewById(R.id.spring_view);
        ListView listView = (ListView) view.findViewById(R.id.lv_attestation);
        adapter = new AbsBaseAdapter<ParseAttestation>(context, attestations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getPhone());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the attestation id goes to the presenter, not the whole row.
                presenter.onItemClick(attestations.get(position).getAttestationId());
            }
        });
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestData(1);
            }

            @Override
            public void onLoadmore() {
                // Example: with count 25 and 20 rows loaded after page 2, 20 < 25, so page 3 is
                // requested. Once 25 rows are loaded, the else branch ends the load animation,
                // which would otherwise keep spinning because no request is made.
                if (attestations.size() < count) {
                    presenter.requestData(page + 1);
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addAttestation();
            }
        });
        // The first load at creation is the same request as a pull-down.
        presenter.requestData(1);
        return view;
    }

    @Override
    public void refreshDatas(List<ParseAttestation> parseAttestations, int count, int currentPage) {
        // Called first so the spinner stops on any answer, including an empty page.
        springView.onFinishFreshAndLoad();
        // Page 1 replaces the list so a pull-down does not duplicate rows; every later page is
        // appended.
        if (currentPage == 1) {
            attestations.clear();
        }
        attestations.addAll(parseAttestations);
        this.count = count;
        // The next pull-up requests this value plus one.
        this.page = currentPage;
        adapter.notifyDataSetChanged();
    }
}
