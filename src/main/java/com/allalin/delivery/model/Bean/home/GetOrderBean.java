/*
 * Request body naming an order, a status and a tank, plus the access token; all four are fixed at
 * construction.
 */
package com.allalin.delivery.model.Bean.home;

public class GetOrderBean {
    private String accessToken;
    private String orderId;
    private String status;
    private String tankId;

    public GetOrderBean(String accessToken, String orderId, String status, String tankId) {
        this.accessToken = accessToken;
        this.orderId = orderId;
        this.status = status;
        this.tankId = tankId;
    }




}
