/*
 * View contract that receives a list of Order objects through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.dispatch;

import com.allalin.delivery.model.Order;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface DispatchListInterlayer extends BaseInterlayer {

    public void refreshDatas(List<Order> orders);

}
