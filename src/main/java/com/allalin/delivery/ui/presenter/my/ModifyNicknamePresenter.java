/*
 * Shows the stored nickname and saves a new one on the server. getData reads the user name from
 * SharedPreferences. saveNickname posts the access token and the nickname as a JSON object. On an
 * OK reply it writes the nickname to SharedPreferences before updating the view, so other screens
 * that read userName, such as account security, pick up the new value.
 */
package com.allalin.delivery.ui.presenter.my;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.interlayer.my.ModifyNicknameInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknamePresenter extends AbsPresenter<ModifyNicknameInterlayer> {

    public ModifyNicknamePresenter(Context context, ModifyNicknameInterlayer interlayer) {
        super(context, interlayer);
    }

    public void getData() {
        // The userName key holds the nickname; an empty string is the fallback when none is
        // stored.
        interlayer.setNickname((String) SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.userName, ""));
    }

    /**
     * Saves the nickname on the server, then keeps it as the user's name and shows it.
     */
    public void saveNickname(final String nickname) {
        // Declared final so the response callback can reuse the same instance to parse the reply.
        final Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The token travels in the JSON body, not a header; an empty string is sent when no token
        // is stored.
        params.put("accessToken", (String) SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.accessToken, ""));
        params.put("nickname", nickname);
        // The body is one JSON object with the keys accessToken and nickname. Gson serializes the
        // HashMap, so the key order in the text is not fixed.
        MyOkHttpClientManager.postAsynJson(gson.toJson(params), UrlUtils.EDIT_NICKNAME_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Parsing is not wrapped in try/catch here. An exception from fromJson, or a null
                // code in the next line, propagates out of onResponse.
                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                if (pbe.getCode().equals(ResponseUtils.OK)) {
                    // The server must confirm the change before the local copy is overwritten, so
                    // a rejected name never replaces the stored one.
                    SharedPreferencesUtil.put(mContext, SharedPreferencesUtil.userName, nickname);
                    interlayer.setNickname(nickname);
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                } else if (pbe.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || pbe.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                    // Token errors only post the logout event; no toast is shown for them.
                    EventBus.getDefault().post(Event.EXITANDLOGIN);
                } else {
                    // Any other code shows the server's own message text.
                    Toast.makeText(mContext, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
