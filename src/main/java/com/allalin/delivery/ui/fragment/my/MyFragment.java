/*
 * Fragment that forwards taps on its rows and its logout button to MyPresenter, one presenter
 * method per view. It turns the presenter's toLogin into an EXITANDLOGIN event on EventBus's
 * default bus. The fragment itself is the single OnClickListener for every view in ROWS and tells
 * them apart by view id.
 */
package com.allalin.delivery.ui.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalin.delivery.R;
import com.allalin.delivery.model.User;
import com.allalin.delivery.ui.fragment.BaseFragment;
import com.allalin.delivery.ui.interlayer.my.MyInterlayer;
import com.allalin.delivery.ui.presenter.my.MyPresenter;
import com.allalin.delivery.utils.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own tab: a row for each of MyPresenter's screens and actions.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyInterlayer, View.OnClickListener {
    /**
     * Every id here must exist in fragment_my, because onCreateView sets a listener on each one
     * without a null check. Each id also needs a case in onClick, or its tap does nothing.
     */
    private static final int[] ROWS = {R.id.tv_statistics, R.id.tv_matter, R.id.tv_security, R.id.tv_about,
            R.id.tv_clean_cache, R.id.tv_check_update, R.id.btn_logout};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        presenter = new MyPresenter(context, this);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each id maps to exactly one presenter call. A view id without a case matches nothing and
        // is ignored.
        switch (v.getId()) {
            case R.id.tv_statistics:
                presenter.enterDispatchStatistics();
                break;
            case R.id.tv_matter:
                presenter.enterDispatchMatter();
                break;
            case R.id.tv_security:
                presenter.enterAccountsSecurity();
                break;
            case R.id.tv_about:
                presenter.enterAboutUs();
                break;
            case R.id.tv_clean_cache:
                presenter.cleanCache();
                break;
            case R.id.tv_check_update:
                presenter.checkUpdate();
                break;
            case R.id.btn_logout:
                presenter.logout();
                break;
        }
    }

    @Override
    public void setUserInfo(User user) {
    }

    @Override
    public void setVersion(String version) {
    }

    @Override
    public void toLogin() {
        // Nothing is cleared here; the event goes out on the default bus, and whatever subscribes
        // to EXITANDLOGIN carries out the exit and the return to login.
        EventBus.getDefault().post(Event.EXITANDLOGIN);
    }
}
