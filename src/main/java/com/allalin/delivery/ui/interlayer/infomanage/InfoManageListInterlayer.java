/*
 * View contract that receives a list of Tank objects through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.infomanage;

import com.allalin.delivery.model.Tank;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface InfoManageListInterlayer extends BaseInterlayer {

    public void refreshDatas(List<Tank> tanks);

}
