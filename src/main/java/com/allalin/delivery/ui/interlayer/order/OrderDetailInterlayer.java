/*
 * View contract that receives one ParseOrderDetailsBean through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.order;

import com.allalin.delivery.model.Bean.ParseOrderDetailsBean;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface OrderDetailInterlayer extends BaseInterlayer {

    public void refreshDatas(ParseOrderDetailsBean dataBean);

}
