/*
 * Adds the list of goods lines to the order fields inherited from OrderDetailsBean.
 */
package com.allalin.delivery.model.Bean;

import java.util.List;

/**
 * One order with its goods, as the order detail screen shows it.
 */
public class ParseOrderDetailsBean extends OrderDetailsBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
