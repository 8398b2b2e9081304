/*
 * Posts the access token and bar code as JSON to the get-tank endpoint and passes the decoded
 * GetTankBean to the view through refreshDatas. The reply is read as a ParseBaseEntity envelope.
 * Code OK delivers the data; an invalid access or refresh token posts EXITANDLOGIN on EventBus;
 * any other code shows the server's msg as a toast. A network failure, or any exception while
 * reading the reply, shows the generic server error toast instead.
 */
package com.allalin.delivery.ui.presenter.infomanage;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.Info.BarcodeBean;
import com.allalin.delivery.model.Bean.Info.GetTankBean;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.interlayer.infomanage.TankDetailInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Looks a tank up on the server by its bar code and hands it to the view.
 */
public class TankDetailPresenter extends AbsPresenter<TankDetailInterlayer> {
    /**
     * Token and bar code are fixed at construction, so every requestData call on one instance asks
     * for the same tank.
     */
    private final String accessToken;
    private final String barCode;
    private final Gson gson = new Gson();

    public TankDetailPresenter(Context context, TankDetailInterlayer interlayer, String accessToken, String barCode) {
        super(context, interlayer);
        this.accessToken = accessToken;
        this.barCode = barCode;
    }

    public void requestData() {
        String params = gson.toJson(new BarcodeBean(accessToken, barCode));
        MyOkHttpClientManager.postAsynJson(params, UrlUtils.GET_TANK_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                    // equals is called on the reply's code, so a reply with no code throws
                    // NullPointerException, which the catch below turns into the generic error
                    // toast.
                    if (pbe.getCode().equals(ResponseUtils.OK)) {
                        // data is an untyped object after the first parse, so it is written back
                        // to JSON and read again as GetTankBean to get typed fields.
                        interlayer.refreshDatas(gson.fromJson(gson.toJson(pbe.getData()), GetTankBean.class));
                    } else if (pbe.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || pbe.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                        EventBus.getDefault().post(Event.EXITANDLOGIN);
                    } else {
                        Toast.makeText(mContext, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }
}
