/*
 * View contract that receives a list of InfoDetailsBean results through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.infomanage;

import com.allalin.delivery.model.Bean.Info.InfoDetailsBean;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface SearchTankResultInterlayer extends BaseInterlayer{

    public void refreshDatas(List<InfoDetailsBean> infoDetailsBeen);

}
