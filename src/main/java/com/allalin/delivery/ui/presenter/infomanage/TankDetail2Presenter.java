/*
 * Subclass of TankDetailPresenter that adds nothing and passes every argument straight through, so
 * the tank lookup by bar code works the same in both.
 */
package com.allalin.delivery.ui.presenter.infomanage;

import android.content.Context;

import com.allalin.delivery.ui.interlayer.infomanage.TankDetailInterlayer;

/**
 * The replace-code screen's name for TankDetailPresenter, which does the work.
 */
public class TankDetail2Presenter extends TankDetailPresenter {

    public TankDetail2Presenter(Context context, TankDetailInterlayer interlayer, String accessToken, String barCode) {
        super(context, interlayer, accessToken, barCode);
    }
}
