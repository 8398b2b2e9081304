/*
 * Request body pairing the access token with a bar code, set once.
 */
package com.allalin.delivery.model.Bean.Info;

public class BarcodeBean {
    private String accessToken;
    private String barCode;

    public BarcodeBean(String accessToken, String barCode) {
        this.accessToken = accessToken;
        this.barCode = barCode;
    }
}
