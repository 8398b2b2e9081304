/*
 * Builds a fixed list of tanks in memory and hands it to the view layer through refreshDatas.
 * Nothing is read from storage or the network, so each call delivers the same eight entries.
 */
package com.allalin.delivery.ui.presenter.infomanage;

import android.content.Context;

import com.allalin.delivery.model.Tank;
import com.allalin.delivery.ui.interlayer.infomanage.InfoManageListInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;

import java.util.ArrayList;

public class InfoManageListPresenter extends AbsPresenter<InfoManageListInterlayer> {

    public InfoManageListPresenter(Context context, InfoManageListInterlayer interlayer) {
        super(context, interlayer);
    }

    public void requestData() {
        // 固定的示例数据
        ArrayList<Tank> tanks = new ArrayList<>();
        // A single Tank instance is created and added eight times, so all list entries refer to
        // the same object and share its field values.
        Tank tank = new Tank();
        tank.setBarCode("123456");
        tank.setTankCode("00000001");
        tank.setTankModel("15L");
        tank.setProduceTime("2017-06-08 15:31:00");
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        tanks.add(tank);
        // The list is passed to the view on the calling thread as soon as it is built.
        interlayer.refreshDatas(tanks);
    }

}
