/*
 * Read-only data for one goods line, filled only by reflection since no constructor or setter sets
 * it; the count is a string, the price a double.
 */
package com.allalin.delivery.model.Bean;

public class GoodsBean {
    private String goodsPhoto;
    private String goodsName;
    private String goodsModel;
    private double goodsPrice;
    private String goodsCount;

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }
}
