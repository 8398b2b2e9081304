/*
 * Screen that wires the nickname and password rows to AccountsSecurityPresenter and shows the
 * display name the presenter supplies through setNickname. The presenter is built after
 * setContentView and before the click listeners, so both clicks and onResume find it set.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.activity.BaseActivity;
import com.allalin.delivery.ui.interlayer.my.AccountsSecurityInterlayer;
import com.allalin.delivery.ui.presenter.my.AccountsSecurityPresenter;

/**
 * The user's name, with rows to change the nickname and the password.
 */
public class AccountsSecurityActivity extends BaseActivity<AccountsSecurityPresenter> implements AccountsSecurityInterlayer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_security);
        presenter = new AccountsSecurityPresenter(this, this);
        closeOnBack();
        findViewById(R.id.tv_modify_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.modifyNickname();
            }
        });
        findViewById(R.id.tv_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.modifyPassword();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so the data is requested again each
        // time the screen returns to the front, for example after coming back from editing the
        // nickname.
        presenter.setData();
    }

    @Override
    public void setNickname(String displayName) {
        ((TextView) findViewById(R.id.tv_nickname)).setText(displayName);
    }
}
