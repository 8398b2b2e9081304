/*
 * Base fragment that keeps the hosting activity as context, a Gson instance and the stored access
 * token. Subclasses assign presenter themselves. If a presenter is set, it is released when the
 * fragment is destroyed.
 */
package com.allalin.delivery.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.ui.presenter.AbsPresenter;

/**
 * Base Fragment holding the context, a Gson instance, the access token and the presenter.
 */

public class BaseFragment<T extends AbsPresenter> extends Fragment {
    protected Gson gson;
    protected T presenter;
    protected Context context;
    protected String accessToken;

    public String getAccessToken() {
        // Reads the token from shared preferences, with "" as the default, and caches it in the
        // field. It needs context, so it works only from onCreate on.
        accessToken = (String) SharedPreferencesUtil.get(context, SharedPreferencesUtil.accessToken, "");
        if (accessToken != null) {
            return accessToken;
        } else {
            return "";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        gson = new Gson();
        getAccessToken();
    }

    @Override
    public void onDestroy() {
        // Fragments without a presenter skip this call.
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }
}
