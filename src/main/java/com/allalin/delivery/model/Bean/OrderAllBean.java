/*
 * Paged request body for orders: token, a status filter, page number and page size, all fixed at
 * construction.
 */
package com.allalin.delivery.model.Bean;

public class OrderAllBean {
    private String accessToken;
    private String status;
    private int pageNum;
    private int pageSize;

    public OrderAllBean(String accessToken, String status, int pageNum, int pageSize) {
        this.accessToken = accessToken;
        this.status = status;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }




}
