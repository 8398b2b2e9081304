package com.allalin.delivery.ui.presenter.my;

import android.content.Context;

import com.allalin.delivery.ui.interlayer.my.ModifyNicknameInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;

public class ModifyNicknamePresenter extends AbsPresenter<ModifyNicknameInterlayer> {

    public ModifyNicknamePresenter(Context context, ModifyNicknameInterlayer interlayer) {
        super(context, interlayer);
    }

    public void getData() {
        interlayer.setNickname("KK");
    }

    public void saveNickname(String nickname) {

    }

}
