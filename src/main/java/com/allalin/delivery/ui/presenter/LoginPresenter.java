package com.allalin.delivery.ui.presenter;

import android.content.Context;

import com.allalin.delivery.ui.interlayer.LoginInterlayer;

/**
 * Presenter for the login view, reached only through LoginInterlayer.
 */
public class LoginPresenter extends AbsPresenter<LoginInterlayer> {

        public LoginPresenter(Context context, LoginInterlayer interlayer) {
                super(context, interlayer);
        }

        public void toLogin(String username, String password) {
                interlayer.goToMain();
        }
}
