/*
 * One order as a list shows it: ids, payment type, buyer contact, ship time and amounts.
 * ParseOrderDetailsBean extends it with the goods lines, and ParseOrderBean.Data holds a page of
 * them.
 */
package com.allalin.delivery.model.Bean;

public class OrderDetailsBean {
    private String orderId;
    private String orderNumber;
    private String payType;
    private String buyerName;
    private String phone;
    private String address;
    private String shipTime;
    /**
     * Here the goods count is an int, while GoodsBean keeps its own count as a string.
     */
    private int goodsCount;
    private double goodsPrice;
    private double totalPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayType() {
        return payType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getShipTime() {
        return shipTime;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
