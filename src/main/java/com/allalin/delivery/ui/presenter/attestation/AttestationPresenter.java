/*
 * Loads paged attestation lists for an AttestationInterlayer and opens the detail and add screens.
 * requestData posts the stored access token with a page number and a fixed page size of 10. A
 * successful reply replaces the shared data list with that page and hands it to the view with the
 * total count. An invalid access or refresh token posts EXITANDLOGIN on the default EventBus;
 * network or parsing failures show a server-error toast.
 */
package com.allalin.delivery.ui.presenter.attestation;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.attention.AttentionBean;
import com.allalin.delivery.model.Bean.attention.AttentionListBean;
import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.attestation.AddAttestationActivity;
import com.allalin.delivery.ui.activity.attestation.AttestationDetailActivity;
import com.allalin.delivery.ui.interlayer.attestation.AttestationInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttestationPresenter extends AbsPresenter<AttestationInterlayer> {

    /**
     * Holds only the latest page: each success clears it before adding, and the same list instance
     * goes to the view every time.
     */
    private List<ParseAttestation> data = new ArrayList<>();
    private String accessToken;
    private Gson gson;

    public AttestationPresenter(Context context, AttestationInterlayer interlayer) {
        super(context, interlayer);
        // Read once at construction, so a token saved later is not seen by this presenter.
        accessToken = (String) SharedPreferencesUtil.get(context, SharedPreferencesUtil.accessToken, "");
        gson = new Gson();
    }

    public void requestData(final int currentPage) {
        String params = gson.toJson(new AttentionBean(accessToken, currentPage, 10));
        MyOkHttpClientManager.postAsynJson(params, UrlUtils.ATTENTION_LIST_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                    if (pbe.getCode().equals(ResponseUtils.OK)) {
                        // Round-trips data through JSON to turn Gson's untyped result into an
                        // AttentionListBean.
                        AttentionListBean listBean = gson.fromJson(gson.toJson(pbe.getData()), AttentionListBean.class);
                        data.clear();
                        data.addAll(listBean.getAttestationList());
                        // Echoes the requested page number alongside the server's total count.
                        interlayer.refreshDatas(data,listBean.getCount(),currentPage);
                    } else if (pbe.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || pbe.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                        EventBus.getDefault().post(Event.EXITANDLOGIN);
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    public void onItemClick(String id) {
        Intent intent = new Intent(mContext, AttestationDetailActivity.class);
        // The detail screen receives the id under the extra key attestationId.
        intent.putExtra("attestationId", id);
        mContext.startActivity(intent);
    }


    public void addAttestation(){
        Intent intent = new Intent(mContext, AddAttestationActivity.class);
        // The add screen opens with the extra type set to the string 1.
        intent.putExtra("type","1");
        mContext.startActivity(intent);
    }

}
