/*
 * Paged request body for attestations: the token plus page number and page size, set once.
 */
package com.allalin.delivery.model.Bean.attention;

public class AttentionBean {
    private String accessToken;
    private int pageNum;
    private int pageSize;

    public AttentionBean(String accessToken, int pageNum, int pageSize) {
        this.accessToken = accessToken;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }



}
