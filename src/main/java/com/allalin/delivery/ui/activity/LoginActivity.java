/*
 * Shows the login form and hands its input to LoginPresenter. The presenter calls back through
 * LoginInterlayer for field errors, for showing and hiding progress, and for goToMain. The
 * activity only renders what the presenter decides.
 */
package com.allalin.delivery.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.interlayer.LoginInterlayer;
import com.allalin.delivery.ui.presenter.LoginPresenter;

/**
 * The launcher: name, password and a login button.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginInterlayer {
    private EditText usernameEt;
    private EditText passwordEt;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this, this);
        usernameEt = (EditText) findViewById(R.id.edt_username);
        passwordEt = (EditText) findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed but the password is passed as typed, so spaces in a password
                // count.
                presenter.toLogin(usernameEt.getText().toString().trim(), passwordEt.getText().toString());
            }
        });
    }

    @Override
    public void setUsernameError() {
        usernameEt.setError(getString(R.string.error_username));
    }

    @Override
    public void setPasswordError() {
        passwordEt.setError(getString(R.string.error_password));
    }

    @Override
    public void goToMain() {
        // finish takes the form off the back stack, so going back from the main screen does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showProgress() {
        // Each call makes a new dialog and keeps only the latest, so hideProgress dismisses just
        // that one.
        progressDialog = ProgressDialog.show(this, "提示", "登录中");
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
