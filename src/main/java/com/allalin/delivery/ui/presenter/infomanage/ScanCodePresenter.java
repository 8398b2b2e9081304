/*
 * Presenter for the scan-code screen that only passes the context and interlayer to AbsPresenter
 * and adds no behavior of its own.
 */
package com.allalin.delivery.ui.presenter.infomanage;

import android.content.Context;

import com.allalin.delivery.ui.interlayer.infomanage.ScanCodeInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;

public class ScanCodePresenter extends AbsPresenter<ScanCodeInterlayer> {

    public ScanCodePresenter(Context context, ScanCodeInterlayer interlayer) {
        super(context, interlayer);
    }

}
