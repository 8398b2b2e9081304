/*
 * View contract that takes a list of Tank.STATU values through setDatas.
 */
package com.allalin.delivery.ui.interlayer.infomanage;

import com.allalin.delivery.model.Tank;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface InfoManageInterlayer extends BaseInterlayer {

    public void setDatas(List<Tank.STATU> statu);

}
