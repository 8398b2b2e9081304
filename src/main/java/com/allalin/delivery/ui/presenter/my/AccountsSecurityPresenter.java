/*
 * Fills the account-security screen with the stored user name and opens the nickname and password
 * editors. setData reads SharedPreferences each time it is called. Calling it again after the
 * nickname editor saves therefore shows the new name.
 */
package com.allalin.delivery.ui.presenter.my;

import android.content.Context;
import android.content.Intent;

import com.allalin.delivery.manager.SharedPreferencesUtil;

import com.allalin.delivery.ui.activity.my.ModifyNicknameActivity;
import com.allalin.delivery.ui.activity.my.ModifyPasswordActivity;
import com.allalin.delivery.ui.interlayer.my.AccountsSecurityInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;

public class AccountsSecurityPresenter extends AbsPresenter<AccountsSecurityInterlayer> {

    public AccountsSecurityPresenter(Context context, AccountsSecurityInterlayer interlayer) {
        super(context, interlayer);
    }

    public void setData() {
        // The name comes from the userName key, which ModifyNicknamePresenter writes after a
        // successful save; an empty string is the fallback.
        interlayer.setNickname((String) SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.userName, ""));
    }

    public void modifyNickname() {
        Intent intent = new Intent(mContext, ModifyNicknameActivity.class);
        mContext.startActivity(intent);
    }

    public void modifyPassword() {
        Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
        mContext.startActivity(intent);
    }
}
