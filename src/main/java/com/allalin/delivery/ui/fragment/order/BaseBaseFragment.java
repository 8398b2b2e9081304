/*
 * Gives subclass fragments the host activity as context, a Gson instance and the saved access
 * token, all set in onCreate; getAccessToken rereads the token from shared preferences each call.
 */
package com.allalin.delivery.ui.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.allalin.delivery.manager.SharedPreferencesUtil;

public class BaseBaseFragment extends Fragment {
    protected String accessToken;
    protected Context context;
    protected Gson gson;

    public String getAccessToken() {
        accessToken=(String)
                SharedPreferencesUtil.get(context,SharedPreferencesUtil.accessToken,"");
        // Falls back to an empty string so callers never receive null.
        return accessToken==null?"":accessToken;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        gson=new Gson();
        getAccessToken();
    }
}
