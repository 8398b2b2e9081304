/*
 * View contract that takes a list of Order.STATU values through setDatas.
 */
package com.allalin.delivery.ui.interlayer.dispatch;

import com.allalin.delivery.model.Order;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface DispatchInterlayer extends BaseInterlayer{

    public void setDatas(List<Order.STATU> statu);

}
