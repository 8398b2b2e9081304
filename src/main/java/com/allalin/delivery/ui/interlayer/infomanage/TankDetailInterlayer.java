/*
 * View contract that receives a single GetTankBean through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.infomanage;

import com.allalin.delivery.model.Bean.Info.GetTankBean;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface TankDetailInterlayer extends BaseInterlayer {

    public void refreshDatas(GetTankBean getTankBean);

}
