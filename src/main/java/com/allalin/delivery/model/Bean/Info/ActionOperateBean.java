/*
 * Request body for an operation on a tank within an order: token, tank id, operation and order id,
 * fixed at construction with no getters.
 */
package com.allalin.delivery.model.Bean.Info;

public class ActionOperateBean {
    private String accessToken;
    private String tankId;
    private String operate;
    private String orderId;

    public ActionOperateBean(String accessToken, String tankId, String operate, String orderId) {
        this.accessToken = accessToken;
        this.tankId = tankId;
        this.operate = operate;
        this.orderId = orderId;
    }




}
