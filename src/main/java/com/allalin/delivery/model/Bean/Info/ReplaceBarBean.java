/*
 * Request body naming a tank by id and a bar code for it, with the access token; set once, with no
 * getters.
 */
package com.allalin.delivery.model.Bean.Info;

public class ReplaceBarBean {
    private String accessToken;
    private String tankId;
    private String barCode;

    public ReplaceBarBean(String accessToken, String tankId, String barCode) {
        this.accessToken = accessToken;
        this.tankId = tankId;
        this.barCode = barCode;
    }



}
