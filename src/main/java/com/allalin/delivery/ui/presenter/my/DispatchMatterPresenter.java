/*
 * Fetches the dispatch matter list from the server, passes it to the view, and opens the detail
 * screen for a tapped item. requestData sends an asynchronous JSON post and parses the reply into
 * ArticleDtaa. The view is refreshed only for an OK code with a non-empty list. An invalid access
 * or refresh token posts a logout event instead. onItemClick puts the chosen bean into the intent
 * under the key "matter" for the detail screen.
 */
package com.allalin.delivery.ui.presenter.my;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.my.ArticleBean;
import com.allalin.delivery.model.Bean.my.ArticleDtaa;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.my.DispatchMatterDetailActivity;
import com.allalin.delivery.ui.interlayer.my.DispatchMatterInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class DispatchMatterPresenter extends AbsPresenter<DispatchMatterInterlayer> {

    /**
     * Assigned in requestData before the request is sent, so the response callback finds it set.
     */
    private Gson gson;

    public DispatchMatterPresenter(Context context, DispatchMatterInterlayer interlayer) {
        super(context, interlayer);
    }

    public void requestData() {
        gson = new Gson();
        // The body is an empty string, so this request carries no parameters and no token.
        MyOkHttpClientManager.postAsynJson("", UrlUtils.EXPRESS_THING_URL,
                new MyOkHttpClientManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                        Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            ArticleDtaa dtaa = gson.fromJson(response, ArticleDtaa.class);
                            // A null code or null body throws here and is handled by the catch
                            // below rather than crashing the callback.
                            if (dtaa.getCode().equals(ResponseUtils.OK)) {
                                // An empty list leaves whatever the view already shows unchanged
                                // instead of clearing it.
                                if(dtaa.getData().size() > 0){
                                    interlayer.refreshDatas(dtaa.getData());
                                }
                            } else if (dtaa.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || dtaa.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                                // Posted on the default EventBus for subscribers elsewhere in the
                                // app to act on; nothing else happens here for token errors.
                                EventBus.getDefault().post(Event.EXITANDLOGIN);
                            }
                        } catch (Exception e) {
                            // Parse failures and missing fields end here and show the same
                            // server-error toast as a network failure, so the user cannot tell the
                            // two apart.
                            Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onItemClick(ArticleBean matter) {
        Intent intent = new Intent(mContext, DispatchMatterDetailActivity.class);
        // putExtra compiles only for Serializable or Parcelable values, so ArticleBean must
        // implement one of them for this call.
        intent.putExtra("matter", matter);
        mContext.startActivity(intent);
    }

}
