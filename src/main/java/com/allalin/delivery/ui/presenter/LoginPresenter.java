/*
 * Validates login input, posts the user name and hashed password as JSON, and routes the reply to
 * a LoginInterlayer. A successful reply copies four data fields into shared preferences before the
 * view goes to main. Any other code becomes a password error with the server message. Progress
 * shows before the request and hides in both callbacks.
 */
package com.allalin.delivery.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.ui.interlayer.LoginInterlayer;
import com.allalin.delivery.utils.MD5Utils;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends AbsPresenter<LoginInterlayer> {

        private final Gson gson = new Gson();

        public LoginPresenter(Context context, LoginInterlayer interlayer) {
                super(context, interlayer);
        }

        /**
         * Sends the name and the MD5 of the password; on success saves the session that every
         * screen reads and goes to the main screen.
         */
        public void toLogin(String username, String password) {
                // Checks run in order, so with both fields blank only the username error is raised
                // and no request is sent.
                if (TextUtils.isEmpty(username)) {
                        interlayer.setUsernameError();
                        return;
                }
                if (TextUtils.isEmpty(password)) {
                        interlayer.setPasswordError();
                        return;
                }
                // Shown only after both checks pass; each callback hides it first, before any
                // parsing, so progress does not stay up after a reply or a network failure.
                interlayer.showProgress();
                Map<String, String> params = new HashMap<>();
                params.put("userName", username);
                // The password goes out only as the MD5Utils digest, never as typed.
                params.put("password", MD5Utils.md5Password(password));
                MyOkHttpClientManager.postAsynJson(gson.toJson(params), UrlUtils.LOGIN_URL, new MyOkHttpClientManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                                interlayer.hideProgress();
                                Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                                interlayer.hideProgress();
                                ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                                if (pbe.getCode().equals(ResponseUtils.OK)) {
                                        // Turns Gson's untyped data payload back into a JSON tree
                                        // so fields can be read by name.
                                        JsonObject data = gson.toJsonTree(pbe.getData()).getAsJsonObject();
                                        // Each constant serves both as the JSON field name in the
                                        // reply and as the preference key, so the data object must
                                        // carry all four as strings; BaseBaseFragment later reads
                                        // accessToken from the same store.
                                        for (String key : new String[]{SharedPreferencesUtil.accessToken, SharedPreferencesUtil.role,
                                                SharedPreferencesUtil.userName, SharedPreferencesUtil.mobile}) {
                                                SharedPreferencesUtil.put(mContext, key, data.get(key).getAsString());
                                        }
                                        interlayer.goToMain();
                                } else {
                                        // Any non-OK code, not only a wrong password, flags the
                                        // password field and shows the server message.
                                        interlayer.setPasswordError();
                                        Toast.makeText(mContext, pbe.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                        }
                });
        }
}
