/*
 * View contract that receives a list of OrderDetailsBean results through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.order;

import com.allalin.delivery.model.Bean.OrderDetailsBean;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface SearchOrderResultInterlayer extends BaseInterlayer {

    public void refreshDatas(List<OrderDetailsBean> list);

}
