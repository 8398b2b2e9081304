/*
 * Chooses which tank status tabs the info-management screen shows, based on the role stored in
 * SharedPreferences, and opens the scan and search screens. The role is read once in the
 * constructor and kept in type. onCreateView therefore reflects the role as it was when this
 * presenter was created. A role saved later is not seen by this instance.
 */
package com.allalin.delivery.ui.presenter.infomanage;

import android.content.Context;
import android.content.Intent;

import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.model.Tank;
import com.allalin.delivery.ui.activity.common.ScanCodeActivity;
import com.allalin.delivery.ui.activity.infomanage.SearchTankActivity;
import com.allalin.delivery.ui.interlayer.infomanage.InfoManageInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;

import java.util.ArrayList;

public class InfoManagePresenter extends AbsPresenter<InfoManageInterlayer> {
    /**
     * Role read once at construction, with an empty string passed as the fallback when nothing is
     * stored.
     */
    private String type;
    //delivery表示押运员，其他表示仓管员
    public InfoManagePresenter(Context context, InfoManageInterlayer interlayer) {
        super(context, interlayer);
        type=(String) SharedPreferencesUtil.get(context,SharedPreferencesUtil.role,"");
    }

    public void onCreateView() {
        ArrayList<Tank.STATU> status = new ArrayList();
        // Any value other than exactly "delivery", including the empty fallback, selects the four
        // depot-side statuses.
        if (!type.equals("delivery")){//仓管员
            status.add(Tank.STATU.IN_DEPOT);
            status.add(Tank.STATU.ENTER_DEPOT);
            status.add(Tank.STATU.OUT_DEPOT);
            status.add(Tank.STATU.IN_CHECK);
        }else{//押运员
            // The statuses reach setDatas in the order they are added here, so this order is the
            // order the view receives.
            status.add(Tank.STATU.IN_DELIVERY);
            status.add(Tank.STATU.IN_USE);
            status.add(Tank.STATU.IN_USE);
        }
        interlayer.setDatas(status);
    }

    /**
     * scan and search each start one screen from mContext and pass no extras, so the target
     * screens get no data from this presenter.
     */
    public void scan() {
        Intent intent = new Intent(mContext, ScanCodeActivity.class);
        mContext.startActivity(intent);
    }

    public void search() {
        Intent intent = new Intent(mContext, SearchTankActivity.class);
        mContext.startActivity(intent);
    }

}
