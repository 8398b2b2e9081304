/*
 * Typed response for an order list. It has the code and msg of ParseBaseEntity, and its data holds
 * a total count and one page of OrderDetailsBean. Unlike ParseBaseEntity, the data is already
 * typed, so it needs no second parse.
 */
package com.allalin.delivery.model.Bean;

import java.util.List;

public class ParseOrderBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * count is the total for the status, orders the page asked for.
     */
    public static class Data {
        private int count;
        private List<OrderDetailsBean> orders;

        public int getCount() {
            return count;
        }

        public List<OrderDetailsBean> getOrders() {
            return orders;
        }
    }
}
